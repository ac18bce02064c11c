/*
 * Builds navigation requests for four destinations reachable from the home scanner screen. Each
 * static factory returns a fresh action object, and the caller chains setters that store optional
 * arguments in that object's map. NavController.navigate then reads getActionId and getArguments
 * from it. getArguments turns the map into a Bundle, writing each object argument as Parcelable or
 * Serializable according to its declared class, and writing null for any argument never set.
 * equals and hashCode cover the argument values plus the action id, so two actions built with the
 * same values count as the same request.
 */
package com.ut.smarthome.v3.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the nested action classes have private constructors, so outside
 * this class these methods are the only way to obtain one.
 */
public class HomeScannerFragmentDirections {

    /**
     * Returns a new action with no arguments stored; calling getArguments on it right away yields
     * smartHomeInfoArg and memberAccountArg both mapped to null.
     */
    @NonNull
    public static ActionToAddMemberFragment actionToAddMemberFragment() {
        return new ActionToAddMemberFragment();
    }

    /**
     * Like the factory above, each of these returns a fresh, empty action and caches nothing, so
     * two calls give distinct objects that are still equal under equals.
     */
    @NonNull
    public static ActionToAssignDeviceToRoomFragment actionToAssignDeviceToRoomFragment() {
        return new ActionToAssignDeviceToRoomFragment();
    }

    @NonNull
    public static ActionToBindCameraFragment actionToBindCameraFragment() {
        return new ActionToBindCameraFragment();
    }

    @NonNull
    public static ActionToBindDetectorFragment actionToBindDetectorFragment() {
        return new ActionToBindDetectorFragment();
    }

    /**
     * Navigation request to the add-member screen carrying an optional home info object and member
     * account string.
     */
    public static class ActionToAddMemberFragment implements NavDirections {
        /**
         * Raw map from argument name to value; a key exists only after its setter has run, even
         * with null, which equals uses to tell an unset argument from one set to null. The key
         * strings are repeated in the setter, getter, getArguments and equals, so renaming one
         * means changing all of them.
         */
        private final HashMap arguments = new HashMap();

        private ActionToAddMemberFragment() {
        }

        /**
         * Stores the value even when null, replaces any earlier value, and returns this so setters
         * can be chained.
         */
        @NonNull
        public ActionToAddMemberFragment setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @NonNull
        public ActionToAddMemberFragment setMemberAccountArg(@Nullable String memberAccountArg) {
            this.arguments.put("memberAccountArg", memberAccountArg);
            return this;
        }

        /**
         * Resource id of the navigation action from the scanner screen to the add-member screen;
         * it also takes part in equals and hashCode.
         */
        @Override
        public int getActionId() {
            return R.id.homeScannerFragment_to_addMemberFragment;
        }

        /**
         * Builds a new Bundle from the current map on every call, so later setter calls do not
         * change a Bundle already returned.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) this.arguments.get("smartHomeInfoArg");
                // The choice rests on the declared class SmartHomeInfo, not the runtime object: a
                // Parcelable class or a null value goes to putParcelable; otherwise the class must
                // be Serializable or the call throws UnsupportedOperationException.
                if (!Parcelable.class.isAssignableFrom(SmartHomeInfo.class) && smartHomeInfoArg != null) {
                    if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                        __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                    } else {
                        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    // Also reached for a stored null, where Class.cast returns null and the key is
                    // written with a null value.
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                }
            } else {
                // An unset argument is still written as a null entry, so the Bundle from this
                // method always contains the key.
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
            if (this.arguments.containsKey("memberAccountArg")) {
                // Strings need no type check; a stored null and an unset value both end up as a
                // null string under the key.
                __outBundle.putString("memberAccountArg", (String) this.arguments.get("memberAccountArg"));
            } else {
                __outBundle.putString("memberAccountArg", null);
            }
            return __outBundle;
        }

        /**
         * Getters read the map directly and return null both when the argument was never set and
         * when it was set to null.
         */
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) this.arguments.get("smartHomeInfoArg");
        }

        @Nullable
        public String getMemberAccountArg() {
            return (String) this.arguments.get("memberAccountArg");
        }

        /**
         * Two actions are equal only if they are the same class, agree on which arguments were
         * set, hold equal values for each, and share the action id; an unset argument and one set
         * to null are therefore unequal.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || ActionToAddMemberFragment.class != object.getClass()) {
                return false;
            }
            ActionToAddMemberFragment that = (ActionToAddMemberFragment) object;
            // Presence is compared before value because the getters cannot tell an unset key from
            // a stored null.
            if (this.arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            // Null-safe comparison: the values match when both are null or when the non-null one's
            // equals accepts the other.
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (this.arguments.containsKey("memberAccountArg") != that.arguments.containsKey("memberAccountArg")) {
                return false;
            }
            if (getMemberAccountArg() != null ? !getMemberAccountArg().equals(that.getMemberAccountArg()) : that.getMemberAccountArg() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        /**
         * Folds the values in the same order as equals, counting null as 0. With both arguments
         * null and action id A the result is ((0+31)*31+0)*31+A = 29791+A, wrapping on int
         * overflow. Because presence is ignored, an unset argument and a null argument hash alike,
         * which stays consistent with equals.
         */
        public int hashCode() {
            return (((((getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0) + 31) * 31) + (getMemberAccountArg() != null ? getMemberAccountArg().hashCode() : 0)) * 31) + getActionId();
        }

        /**
         * Debug text with the action id and both values; unset and null both print as null.
         */
        public String toString() {
            return "HomeScannerFragmentToAddMemberFragment(actionId=" + getActionId() + "){smartHomeInfoArg=" + getSmartHomeInfoArg() + ", memberAccountArg=" + getMemberAccountArg() + "}";
        }
    }

    /**
     * Navigation request to the assign-device-to-room screen carrying optional home info and
     * device objects; its map, setters, getArguments, equals and hashCode follow the same rules as
     * the add-member action.
     */
    public static class ActionToAssignDeviceToRoomFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToAssignDeviceToRoomFragment() {
        }

        @NonNull
        public ActionToAssignDeviceToRoomFragment setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @NonNull
        public ActionToAssignDeviceToRoomFragment setDeviceArg(@Nullable Device deviceArg) {
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.homeScannerFragment_to_assignDeviceToRoomFragment;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) this.arguments.get("smartHomeInfoArg");
                if (!Parcelable.class.isAssignableFrom(SmartHomeInfo.class) && smartHomeInfoArg != null) {
                    if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                        __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                    } else {
                        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                }
            } else {
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
            // Device goes through the same Parcelable-or-Serializable choice as SmartHomeInfo. The
            // arguments are written one after another, so an exception for either one means no
            // Bundle is returned at all.
            if (this.arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) this.arguments.get("deviceArg");
                if (!Parcelable.class.isAssignableFrom(Device.class) && deviceArg != null) {
                    if (Serializable.class.isAssignableFrom(Device.class)) {
                        __outBundle.putSerializable("deviceArg", (Serializable) Serializable.class.cast(deviceArg));
                    } else {
                        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    __outBundle.putParcelable("deviceArg", (Parcelable) Parcelable.class.cast(deviceArg));
                }
            } else {
                __outBundle.putSerializable("deviceArg", null);
            }
            return __outBundle;
        }

        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) this.arguments.get("smartHomeInfoArg");
        }

        @Nullable
        public Device getDeviceArg() {
            return (Device) this.arguments.get("deviceArg");
        }

        /**
         * Compares the presence and value of each argument in turn, then the action id, and
         * returns false at the first difference.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || ActionToAssignDeviceToRoomFragment.class != object.getClass()) {
                return false;
            }
            ActionToAssignDeviceToRoomFragment that = (ActionToAssignDeviceToRoomFragment) object;
            if (this.arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (this.arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        /**
         * Same scheme as the add-member action, with deviceArg as the second value: for a home
         * info hash H and no device, the result is ((H+31)*31+0)*31 plus the action id.
         */
        public int hashCode() {
            return (((((getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0) + 31) * 31) + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "HomeScannerFragmentToAssignDeviceToRoomFragment(actionId=" + getActionId() + "){smartHomeInfoArg=" + getSmartHomeInfoArg() + ", deviceArg=" + getDeviceArg() + "}";
        }
    }

    /**
     * Navigation request to the bind-camera screen, the only action here with three arguments; it
     * adds an optional CameraQrCode to the home info and device.
     */
    public static class ActionToBindCameraFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToBindCameraFragment() {
        }

        @NonNull
        public ActionToBindCameraFragment setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @NonNull
        public ActionToBindCameraFragment setDeviceArg(@Nullable Device deviceArg) {
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        /**
         * Stores the CameraQrCode value under cameraQrCodeArg, including null, and returns this
         * for chaining.
         */
        @NonNull
        public ActionToBindCameraFragment setCameraQrCodeArg(@Nullable CameraQrCode cameraQrCodeArg) {
            this.arguments.put("cameraQrCodeArg", cameraQrCodeArg);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_homeScannerFragment_to_bindCameraFragment;
        }

        /**
         * Writes three keys in order, checking each object argument against its declared class.
         * The first non-null argument whose class is neither Parcelable nor Serializable throws,
         * and no Bundle is returned.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) this.arguments.get("smartHomeInfoArg");
                if (!Parcelable.class.isAssignableFrom(SmartHomeInfo.class) && smartHomeInfoArg != null) {
                    if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                        __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                    } else {
                        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                }
            } else {
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
            if (this.arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) this.arguments.get("deviceArg");
                if (!Parcelable.class.isAssignableFrom(Device.class) && deviceArg != null) {
                    if (Serializable.class.isAssignableFrom(Device.class)) {
                        __outBundle.putSerializable("deviceArg", (Serializable) Serializable.class.cast(deviceArg));
                    } else {
                        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    __outBundle.putParcelable("deviceArg", (Parcelable) Parcelable.class.cast(deviceArg));
                }
            } else {
                __outBundle.putSerializable("deviceArg", null);
            }
            if (this.arguments.containsKey("cameraQrCodeArg")) {
                CameraQrCode cameraQrCodeArg = (CameraQrCode) this.arguments.get("cameraQrCodeArg");
                if (!Parcelable.class.isAssignableFrom(CameraQrCode.class) && cameraQrCodeArg != null) {
                    if (Serializable.class.isAssignableFrom(CameraQrCode.class)) {
                        __outBundle.putSerializable("cameraQrCodeArg", (Serializable) Serializable.class.cast(cameraQrCodeArg));
                    } else {
                        throw new UnsupportedOperationException(CameraQrCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    __outBundle.putParcelable("cameraQrCodeArg", (Parcelable) Parcelable.class.cast(cameraQrCodeArg));
                }
            } else {
                __outBundle.putSerializable("cameraQrCodeArg", null);
            }
            return __outBundle;
        }

        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) this.arguments.get("smartHomeInfoArg");
        }

        @Nullable
        public Device getDeviceArg() {
            return (Device) this.arguments.get("deviceArg");
        }

        @Nullable
        public CameraQrCode getCameraQrCodeArg() {
            return (CameraQrCode) this.arguments.get("cameraQrCodeArg");
        }

        /**
         * Checks smartHomeInfoArg, deviceArg and cameraQrCodeArg in that order, then the action
         * id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || ActionToBindCameraFragment.class != object.getClass()) {
                return false;
            }
            ActionToBindCameraFragment that = (ActionToBindCameraFragment) object;
            if (this.arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (this.arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
                return false;
            }
            if (this.arguments.containsKey("cameraQrCodeArg") != that.arguments.containsKey("cameraQrCodeArg")) {
                return false;
            }
            if (getCameraQrCodeArg() != null ? !getCameraQrCodeArg().equals(that.getCameraQrCodeArg()) : that.getCameraQrCodeArg() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        /**
         * Three values are folded in before the action id: with all three null and action id A,
         * the result is (((0+31)*31+0)*31+0)*31+A = 923521+A.
         */
        public int hashCode() {
            return (((((((getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0) + 31) * 31) + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0)) * 31) + (getCameraQrCodeArg() != null ? getCameraQrCodeArg().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionHomeScannerFragmentToBindCameraFragment(actionId=" + getActionId() + "){smartHomeInfoArg=" + getSmartHomeInfoArg() + ", deviceArg=" + getDeviceArg() + ", cameraQrCodeArg=" + getCameraQrCodeArg() + "}";
        }
    }

    /**
     * Navigation request to the bind-detector screen. It takes the same two arguments as the
     * assign-device action, but equals first checks the exact class, so it never equals that
     * action even with identical values.
     */
    public static class ActionToBindDetectorFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToBindDetectorFragment() {
        }

        @NonNull
        public ActionToBindDetectorFragment setSmartHomeInfoArg(@Nullable SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @NonNull
        public ActionToBindDetectorFragment setDeviceArg(@Nullable Device deviceArg) {
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        @Override
        public int getActionId() {
            // Action id for the scanner-to-detector route; getActionId supplies it both to
            // navigation and to equals and hashCode.
            return R.id.action_homeScannerFragment_to_bindDetectorFragment;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) this.arguments.get("smartHomeInfoArg");
                if (!Parcelable.class.isAssignableFrom(SmartHomeInfo.class) && smartHomeInfoArg != null) {
                    if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                        __outBundle.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                    } else {
                        throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    __outBundle.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                }
            } else {
                __outBundle.putSerializable("smartHomeInfoArg", null);
            }
            if (this.arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) this.arguments.get("deviceArg");
                if (!Parcelable.class.isAssignableFrom(Device.class) && deviceArg != null) {
                    if (Serializable.class.isAssignableFrom(Device.class)) {
                        __outBundle.putSerializable("deviceArg", (Serializable) Serializable.class.cast(deviceArg));
                    } else {
                        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    __outBundle.putParcelable("deviceArg", (Parcelable) Parcelable.class.cast(deviceArg));
                }
            } else {
                __outBundle.putSerializable("deviceArg", null);
            }
            return __outBundle;
        }

        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) this.arguments.get("smartHomeInfoArg");
        }

        @Nullable
        public Device getDeviceArg() {
            return (Device) this.arguments.get("deviceArg");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || ActionToBindDetectorFragment.class != object.getClass()) {
                return false;
            }
            ActionToBindDetectorFragment that = (ActionToBindDetectorFragment) object;
            if (this.arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (this.arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        /**
         * Same formula as the other two-argument actions; for equal values, only the action id
         * term differs from the assign-device hash.
         */
        public int hashCode() {
            return (((((getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0) + 31) * 31) + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionHomeScannerFragmentToBindDetectorFragment(actionId=" + getActionId() + "){smartHomeInfoArg=" + getSmartHomeInfoArg() + ", deviceArg=" + getDeviceArg() + "}";
        }
    }
}
