/*
 * Turns each of the thirteen navigation moves out of the device-management screen into an androidx
 * Navigation NavDirections object. A caller picks a static factory method and chains the setters
 * it needs on the returned action. It then hands the action to a NavController, which reads
 * getActionId for the edge to follow and getArguments for the Bundle the target receives. Each
 * action keeps its values in a private HashMap owned by that one instance, so setters may run in
 * any order before getArguments and nothing is shared between actions. getArguments writes every
 * key it knows, using null, false or -1 where nothing was stored.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.CameraQrCode;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds no state of its own; every factory method returns a new action, so two callers never share
 * one argument map.
 */
public class DeviceManageFragmentDirections {

    /**
     * Each call builds a separate BindHostAction with an empty map; if the caller navigates
     * without a setter, smartHomeInfoArg reaches the Bundle as null.
     */
    @NonNull
    public static BindHostAction toBindHostFragment() {
        return new BindHostAction();
    }

    /**
     * Returns an empty BindLockerAction; without a setter call its Bundle carries only the null
     * default for smartHomeInfoArg.
     */
    @NonNull
    public static BindLockerAction toBindLockerFragment() {
        return new BindLockerAction();
    }

    /**
     * Same contract as the two factories above: a new instance whose map starts empty and whose
     * only key is smartHomeInfoArg.
     */
    @NonNull
    public static BindInfraredRemoteAction toBindInfraredRemoteFragment() {
        return new BindInfraredRemoteAction();
    }

    /**
     * The camera action has four keys; a bare instance yields null for the three object keys and
     * false for onlySetNetworkArg in its Bundle.
     */
    @NonNull
    public static NetworkConfigCameraAction toNetworkConfigCameraFragment() {
        return new NetworkConfigCameraAction();
    }

    /**
     * New NetworkConfigInfraredAction; it has the first three keys of the camera action but no
     * cameraQrCodeArg key.
     */
    @NonNull
    public static NetworkConfigInfraredAction toNetworkConfigInfraredFragment() {
        return new NetworkConfigInfraredAction();
    }

    /**
     * New NetworkConfigDetectorAction with the same three keys and defaults as the infrared
     * variant.
     */
    @NonNull
    public static NetworkConfigDetectorAction toNetworkConfigDetectorFragment() {
        return new NetworkConfigDetectorAction();
    }

    /**
     * Returns an action whose Bundle carries infraredConllerDeviceId on every call, defaulting to
     * -1, alongside deviced and smarthomeInfo.
     */
    @NonNull
    public static InfraredControllerAddedAction toInfraredControllerAddedFragment() {
        return new InfraredControllerAddedAction();
    }

    /**
     * New action for the type-selection edge; its Bundle keys are device, isForUtRemote and
     * smarthomeInfo.
     */
    @NonNull
    public static InfraredControllerSelectTypeAction toInfraredControllerSelectType() {
        return new InfraredControllerSelectTypeAction();
    }

    /**
     * Returns a WebViewAction whose two String keys default to null in the Bundle.
     */
    @NonNull
    public static WebViewAction toWebViewFragment() {
        return new WebViewAction();
    }

    /**
     * Returns an action that carries a SmartHomeHost rather than a SmartHomeInfo, under the key
     * smartHomeHostArg.
     */
    @NonNull
    public static ModifyHostPasswordAction toModifyHostPasswordFragment() {
        return new ModifyHostPasswordAction();
    }

    /**
     * New RoomAssignAction that takes a SmartHomeInfo and a Device.
     */
    @NonNull
    public static RoomAssignAction toRoomAssignFragment() {
        return new RoomAssignAction();
    }

    /**
     * New action that holds only smartHomeInfoArg.
     */
    @NonNull
    public static ScanQrCodeDetectorAction toScanQrCodeDetectorFragment() {
        return new ScanQrCodeDetectorAction();
    }

    /**
     * New action that holds only smartHomeInfoArg; it differs from the detector action only in its
     * action id and class.
     */
    @NonNull
    public static ScanQrCodeCameraAction toScanQrCodeCameraFragment() {
        return new ScanQrCodeCameraAction();
    }

    /**
     * Moves to the destination of the bindHostFragment action and carries at most one
     * SmartHomeInfo, under the key smartHomeInfoArg.
     */
    public static class BindHostAction implements NavDirections {
        /**
         * Raw map from Bundle key to value. A key is present only after its setter ran, and that
         * presence, not just the value, decides the default in getArguments and the outcome of
         * equals.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from toBindHostFragment.
         */
        private BindHostAction() {
        }

        /**
         * Stores the value even when it is null, which still marks the key as present; a later
         * call overwrites the earlier value. Returns this so setter calls can be chained.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public BindHostAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle on each call, so replacing a value through the setter afterwards does
            // not change a Bundle already returned.
            Bundle __result = new Bundle();
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // The test is on the declared class, not on the value, so whether SmartHomeInfo
                // implements Parcelable picks the branch for every value. A null value also takes
                // this branch, since Parcelable.class.cast(null) returns null without a type
                // check.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    // Thrown when getArguments runs, not when the setter ran, and only for a
                    // non-null value whose type is neither Parcelable nor Serializable.
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset key is still written, with null, so the destination sees the same key
                // set whether or not the setter was called.
                __result.putSerializable("smartHomeInfoArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action; NavController resolves the destination from
            // this id, not from the arguments.
            return R.id.action_deviceManageFragment_to_bindHostFragment;
        }

        /**
         * Returns null both when the key was never set and when null was set explicitly; only
         * equals tells those two cases apart.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            BindHostAction that = (BindHostAction) object;
            // Presence is compared before values, so an action whose setter got null is not equal
            // to one whose setter never ran, even though both getters return null.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            // Null-safe comparison: uses SmartHomeInfo.equals when this side is non-null,
            // otherwise requires the other side to be null as well.
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            // Both sides have the same class by this point and each class returns one fixed id, so
            // this check cannot fail here.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Starts at 1 and folds in each part with multiplier 31. The set-versus-unset distinction
         * that equals checks is not hashed, which keeps equal actions on equal hashes while two
         * unequal ones may share a hash.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces text such as
            // ActionDeviceManageFragmentToBindHostFragment(actionId=…){smartHomeInfoArg=null},
            // using SmartHomeInfo.toString for a non-null value.
            return "ActionDeviceManageFragmentToBindHostFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }

    /**
     * Mirrors BindHostAction key for key; only the action id and the name printed by toString
     * differ, and equals never matches across the two because it compares getClass.
     */
    public static class BindLockerAction implements NavDirections {
        /**
         * Empty until setSmartHomeInfoArg runs; getArguments, the getter, equals and hashCode all
         * read from this one map.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private so that outside code must go through toBindLockerFragment.
         */
        private BindLockerAction() {
        }

        /**
         * Repeated calls keep only the last value; passing null still counts as setting the key.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public BindLockerAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // If SmartHomeInfo is Parcelable, every value, null included, is written with
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    // The setter never checks the type, so this failure can only surface once
                    // getArguments runs with a non-null value.
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Writing the key with null keeps the Bundle's key set fixed no matter which
                // setters ran.
                __result.putSerializable("smartHomeInfoArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed for this class; it is the id of the navigation action in the app's resources.
            return R.id.action_deviceManageFragment_to_bindLockerFragment;
        }

        /**
         * Cast of a raw map value; null when the key is unset or was set to null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            BindLockerAction that = (BindLockerAction) object;
            // Set-versus-unset must match on both sides before the values themselves are compared.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            // Two distinct SmartHomeInfo objects count as equal here only if SmartHomeInfo.equals
            // says so.
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With no SmartHomeInfo, 31 * 1 + 0 gives 31, and the next step gives 31 * 31 + id,
            // that is 961 plus the action id.
            int result = 1;
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Label names the action edge, then the single argument, so log output shows which
            // direction and value were used.
            return "ActionDeviceManageFragmentToBindLockerFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }

    /**
     * Same single-argument shape as the two binding actions above, aimed at the
     * bindInfraredRemoteFragment action.
     */
    public static class BindInfraredRemoteAction implements NavDirections {
        /**
         * Owned by this instance alone; the factory returns a new one each time, so the map is
         * never shared.
         */
        private final HashMap arguments = new HashMap();

        private BindInfraredRemoteAction() {
        }

        /**
         * Chainable: returns this after storing the value, whether or not it is null.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public BindInfraredRemoteAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Branches on whether the key was ever put into the map, not on whether its value is
            // null.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // Checking the declared class lets one branch serve every value of that type; null
                // needs no check because casting null always succeeds.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    // Signals a SmartHomeInfo type that Bundle cannot hold; the message names the
                    // class and the supported kinds.
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Default for a missing value: the key exists in the Bundle but maps to null.
                __result.putSerializable("smartHomeInfoArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to bindInfraredRemoteFragment.
            return R.id.action_deviceManageFragment_to_bindInfraredRemoteFragment;
        }

        /**
         * Reads straight from the map, so it reflects the latest setter call even after
         * getArguments has already been called.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            BindInfraredRemoteAction that = (BindInfraredRemoteAction) object;
            // An action built with setSmartHomeInfoArg(null) and one built without the setter
            // differ here.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            // Value comparison runs only after presence has matched on both sides.
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hash is built from the SmartHomeInfo hash, or 0 for null, and then the action id.
            int result = 1;
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows the action id and smartHomeInfoArg in one line.
            return "ActionDeviceManageFragmentToBindInfraredRemoteFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }

    /**
     * Moves to the camera network-configuration action with up to four values: a SmartHomeInfo, a
     * Device, a boolean flag and a CameraQrCode.
     */
    public static class NetworkConfigCameraAction implements NavDirections {
        /**
         * Holds up to four keys; each one's presence is tracked separately and written to the
         * Bundle separately.
         */
        private final HashMap arguments = new HashMap();

        private NetworkConfigCameraAction() {
        }

        /**
         * Chainable like the other setters; order among the four setters does not matter because
         * each writes its own key.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public NetworkConfigCameraAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        /**
         * Stores the Device under deviceArg; null still marks the key as set.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public NetworkConfigCameraAction setDeviceArg(Device deviceArg) {
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        /**
         * Autoboxes the primitive into a Boolean, so the stored value is never null.
         */
        @NonNull
        public NetworkConfigCameraAction setOnlySetNetworkArg(boolean onlySetNetworkArg) {
            this.arguments.put("onlySetNetworkArg", onlySetNetworkArg);
            return this;
        }

        /**
         * Stores the CameraQrCode under cameraQrCodeArg; null still marks the key as set.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public NetworkConfigCameraAction setCameraQrCodeArg(CameraQrCode cameraQrCodeArg) {
            this.arguments.put("cameraQrCodeArg", cameraQrCodeArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The four keys are handled one after another; a failure on an earlier key stops the
            // method before later keys are written.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("smartHomeInfoArg", null);
            }
            // Device gets the same Parcelable-then-Serializable choice as SmartHomeInfo, decided
            // by the Device class.
            if (arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) arguments.get("deviceArg");
                if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
                    __result.putParcelable("deviceArg", Parcelable.class.cast(deviceArg));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __result.putSerializable("deviceArg", Serializable.class.cast(deviceArg));
                } else {
                    // Raised only for a non-null Device when Device is neither Parcelable nor
                    // Serializable.
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Missing deviceArg becomes an explicit null entry.
                __result.putSerializable("deviceArg", null);
            }
            if (arguments.containsKey("onlySetNetworkArg")) {
                // Unboxes the Boolean that setOnlySetNetworkArg stored.
                boolean onlySetNetworkArg = (boolean) arguments.get("onlySetNetworkArg");
                __result.putBoolean("onlySetNetworkArg", onlySetNetworkArg);
            } else {
                // An unset flag goes into the Bundle as false.
                __result.putBoolean("onlySetNetworkArg", false);
            }
            if (arguments.containsKey("cameraQrCodeArg")) {
                CameraQrCode cameraQrCodeArg = (CameraQrCode) arguments.get("cameraQrCodeArg");
                // CameraQrCode's own class decides the branch, independently of the other two
                // object types.
                if (Parcelable.class.isAssignableFrom(CameraQrCode.class) || cameraQrCodeArg == null) {
                    __result.putParcelable("cameraQrCodeArg", Parcelable.class.cast(cameraQrCodeArg));
                } else if (Serializable.class.isAssignableFrom(CameraQrCode.class)) {
                    __result.putSerializable("cameraQrCodeArg", Serializable.class.cast(cameraQrCodeArg));
                } else {
                    // Raised only for a non-null CameraQrCode whose class supports neither
                    // Parcelable nor Serializable.
                    throw new UnsupportedOperationException(CameraQrCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Missing cameraQrCodeArg becomes an explicit null entry.
                __result.putSerializable("cameraQrCodeArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to networkConfigCameraFragment.
            return R.id.action_deviceManageFragment_to_networkConfigCameraFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        /**
         * Null when deviceArg was unset or set to null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public Device getDeviceArg() {
            return (Device) arguments.get("deviceArg");
        }

        /**
         * Unboxes the Boolean that setOnlySetNetworkArg stored under onlySetNetworkArg.
         */
        @SuppressWarnings("unchecked")
        public boolean isOnlySetNetworkArg() {
            return (boolean) arguments.get("onlySetNetworkArg");
        }

        /**
         * Null when cameraQrCodeArg was unset or set to null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public CameraQrCode getCameraQrCodeArg() {
            return (CameraQrCode) arguments.get("cameraQrCodeArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NetworkConfigCameraAction that = (NetworkConfigCameraAction) object;
            // Each key is checked in turn, presence first and then value, and the first mismatch
            // returns false.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
                return false;
            }
            if (arguments.containsKey("onlySetNetworkArg") != that.arguments.containsKey("onlySetNetworkArg")) {
                return false;
            }
            // Primitive comparison of the two flags after both sides are known to have the key.
            if (isOnlySetNetworkArg() != that.isOnlySetNetworkArg()) {
                return false;
            }
            if (arguments.containsKey("cameraQrCodeArg") != that.arguments.containsKey("cameraQrCodeArg")) {
                return false;
            }
            // Null-safe comparison that uses CameraQrCode.equals.
            if (getCameraQrCodeArg() != null ? !getCameraQrCodeArg().equals(that.getCameraQrCodeArg()) : that.getCameraQrCodeArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // All-null objects with the flag true: 31, then 961, then 29791 + 1 = 29792, then
            // 923552, then 28630112 + id. With real hash codes the int arithmetic can overflow and
            // wraps around silently.
            int result = 1;
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0);
            result = 31 * result + (isOnlySetNetworkArg() ? 1 : 0);
            result = 31 * result + (getCameraQrCodeArg() != null ? getCameraQrCodeArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists all four arguments in the order the setters are declared.
            return "ActionDeviceManageFragmentToNetworkConfigCameraFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + ", deviceArg=" + getDeviceArg()
                    + ", onlySetNetworkArg=" + isOnlySetNetworkArg()
                    + ", cameraQrCodeArg=" + getCameraQrCodeArg()
                    + "}";
        }
    }

    /**
     * Moves to the infrared network-configuration action with a SmartHomeInfo, a Device and the
     * onlySetNetworkArg flag.
     */
    public static class NetworkConfigInfraredAction implements NavDirections {
        /**
         * Holds up to three keys whose names match the first three keys of the camera action.
         */
        private final HashMap arguments = new HashMap();

        private NetworkConfigInfraredAction() {
        }

        /**
         * Chainable setter; a null value still counts as set for getArguments and equals.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public NetworkConfigInfraredAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        /**
         * Stores the Device under deviceArg; a later call replaces it.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public NetworkConfigInfraredAction setDeviceArg(Device deviceArg) {
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        /**
         * The boolean is boxed on the way in, so the map never holds null for this key.
         */
        @NonNull
        public NetworkConfigInfraredAction setOnlySetNetworkArg(boolean onlySetNetworkArg) {
            this.arguments.put("onlySetNetworkArg", onlySetNetworkArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // SmartHomeInfo goes first, then Device, then the flag, each with its own default.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("smartHomeInfoArg", null);
            }
            if (arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) arguments.get("deviceArg");
                // The Device class, not the value, picks the Bundle method.
                if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
                    __result.putParcelable("deviceArg", Parcelable.class.cast(deviceArg));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __result.putSerializable("deviceArg", Serializable.class.cast(deviceArg));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset Device is written as null rather than left out.
                __result.putSerializable("deviceArg", null);
            }
            if (arguments.containsKey("onlySetNetworkArg")) {
                // Reads back the boxed value that setOnlySetNetworkArg stored.
                boolean onlySetNetworkArg = (boolean) arguments.get("onlySetNetworkArg");
                __result.putBoolean("onlySetNetworkArg", onlySetNetworkArg);
            } else {
                // A flag that was never set appears in the Bundle as false.
                __result.putBoolean("onlySetNetworkArg", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to networkConfigInfraredFragment.
            return R.id.action_deviceManageFragment_to_networkConfigInfraredFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        /**
         * Returns the stored Device, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public Device getDeviceArg() {
            return (Device) arguments.get("deviceArg");
        }

        /**
         * Converts the stored Boolean back to a primitive.
         */
        @SuppressWarnings("unchecked")
        public boolean isOnlySetNetworkArg() {
            return (boolean) arguments.get("onlySetNetworkArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NetworkConfigInfraredAction that = (NetworkConfigInfraredAction) object;
            // The three keys are compared in declaration order, and a mismatch on presence or
            // value ends the comparison early.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
                return false;
            }
            if (arguments.containsKey("onlySetNetworkArg") != that.arguments.containsKey("onlySetNetworkArg")) {
                return false;
            }
            // Compares the two primitive flags once presence has matched.
            if (isOnlySetNetworkArg() != that.isOnlySetNetworkArg()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With all values null or false this gives 31, 961, 29791, and finally 29791 * 31 +
            // id, that is 923521 plus the action id.
            int result = 1;
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0);
            result = 31 * result + (isOnlySetNetworkArg() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Label with the action id and the three arguments.
            return "ActionDeviceManageFragmentToNetworkConfigInfraredFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + ", deviceArg=" + getDeviceArg()
                    + ", onlySetNetworkArg=" + isOnlySetNetworkArg()
                    + "}";
        }
    }

    /**
     * Moves to the detector network-configuration action with the same three keys and defaults as
     * the infrared action.
     */
    public static class NetworkConfigDetectorAction implements NavDirections {
        /**
         * Per-instance storage; nothing outside this action writes to it.
         */
        private final HashMap arguments = new HashMap();

        private NetworkConfigDetectorAction() {
        }

        /**
         * Stores the SmartHomeInfo and returns this for chaining.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public NetworkConfigDetectorAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        /**
         * Stores the Device and returns this for chaining.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public NetworkConfigDetectorAction setDeviceArg(Device deviceArg) {
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        /**
         * Boxes the flag into the map; a later call replaces it.
         */
        @NonNull
        public NetworkConfigDetectorAction setOnlySetNetworkArg(boolean onlySetNetworkArg) {
            this.arguments.put("onlySetNetworkArg", onlySetNetworkArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Every key is written to the Bundle whether or not its setter was called.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("smartHomeInfoArg", null);
            }
            if (arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) arguments.get("deviceArg");
                // A null Device takes the Parcelable branch whatever its declared type.
                if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
                    __result.putParcelable("deviceArg", Parcelable.class.cast(deviceArg));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __result.putSerializable("deviceArg", Serializable.class.cast(deviceArg));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Default for a missing Device is an explicit null.
                __result.putSerializable("deviceArg", null);
            }
            if (arguments.containsKey("onlySetNetworkArg")) {
                boolean onlySetNetworkArg = (boolean) arguments.get("onlySetNetworkArg");
                __result.putBoolean("onlySetNetworkArg", onlySetNetworkArg);
            } else {
                // Default for a missing flag is false.
                __result.putBoolean("onlySetNetworkArg", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to networkConfigDetectorFragment.
            return R.id.action_deviceManageFragment_to_networkConfigDetectorFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        /**
         * Null for an unset Device as well as for an explicit null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public Device getDeviceArg() {
            return (Device) arguments.get("deviceArg");
        }

        /**
         * Unboxes the stored flag.
         */
        @SuppressWarnings("unchecked")
        public boolean isOnlySetNetworkArg() {
            return (boolean) arguments.get("onlySetNetworkArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NetworkConfigDetectorAction that = (NetworkConfigDetectorAction) object;
            // Presence and value are checked key by key, in the same order the Bundle is built.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
                return false;
            }
            if (arguments.containsKey("onlySetNetworkArg") != that.arguments.containsKey("onlySetNetworkArg")) {
                return false;
            }
            // Direct boolean comparison.
            if (isOnlySetNetworkArg() != that.isOnlySetNetworkArg()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same fold as the infrared action, so two actions of these different classes with the
            // same values and ids would hash alike; equals still separates them through getClass.
            int result = 1;
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0);
            result = 31 * result + (isOnlySetNetworkArg() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Label with the action id and the three arguments.
            return "ActionDeviceManageFragmentToNetworkConfigDetectorFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + ", deviceArg=" + getDeviceArg()
                    + ", onlySetNetworkArg=" + isOnlySetNetworkArg()
                    + "}";
        }
    }

    /**
     * Moves to the infraredControllerAddedFragment action. Its keys are infraredConllerDeviceId,
     * deviced and smarthomeInfo, spelled differently from deviceArg and smartHomeInfoArg
     * elsewhere, so the destination must read these exact strings.
     */
    public static class InfraredControllerAddedAction implements NavDirections {
        /**
         * Holds the int id and the two objects under their own keys.
         */
        private final HashMap arguments = new HashMap();

        private InfraredControllerAddedAction() {
        }

        /**
         * Stores under deviced, not deviceArg; null still counts as set.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public InfraredControllerAddedAction setDeviced(Device deviced) {
            this.arguments.put("deviced", deviced);
            return this;
        }

        /**
         * Stores under smarthomeInfo with a lower-case h, which is a different key from
         * smartHomeInfoArg.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public InfraredControllerAddedAction setSmarthomeInfo(SmartHomeInfo smarthomeInfo) {
            this.arguments.put("smarthomeInfo", smarthomeInfo);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The int key is written first, from the map if present.
            if (arguments.containsKey("infraredConllerDeviceId")) {
                // Unboxes the stored Integer into a primitive.
                int infraredConllerDeviceId = (int) arguments.get("infraredConllerDeviceId");
                __result.putInt("infraredConllerDeviceId", infraredConllerDeviceId);
            } else {
                // Without a stored value the Bundle gets -1 rather than 0.
                __result.putInt("infraredConllerDeviceId", -1);
            }
            if (arguments.containsKey("deviced")) {
                Device deviced = (Device) arguments.get("deviced");
                // Device's class decides between putParcelable and putSerializable.
                if (Parcelable.class.isAssignableFrom(Device.class) || deviced == null) {
                    __result.putParcelable("deviced", Parcelable.class.cast(deviced));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __result.putSerializable("deviced", Serializable.class.cast(deviced));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset deviced is written as null.
                __result.putSerializable("deviced", null);
            }
            if (arguments.containsKey("smarthomeInfo")) {
                SmartHomeInfo smarthomeInfo = (SmartHomeInfo) arguments.get("smarthomeInfo");
                // SmartHomeInfo's class decides the branch for smarthomeInfo.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smarthomeInfo == null) {
                    __result.putParcelable("smarthomeInfo", Parcelable.class.cast(smarthomeInfo));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smarthomeInfo", Serializable.class.cast(smarthomeInfo));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset smarthomeInfo is written as null.
                __result.putSerializable("smarthomeInfo", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to infraredControllerAddedFragment.
            return R.id.action_deviceManageFragment_to_infraredControllerAddedFragment;
        }

        /**
         * Read by equals, hashCode and toString, so all three see -1 when the key is absent.
         */
        @SuppressWarnings("unchecked")
        public int getInfraredConllerDeviceId() {
            // Unboxes the stored Integer, falling back to -1 like getArguments().
            return arguments.containsKey("infraredConllerDeviceId") ? (int) arguments.get("infraredConllerDeviceId") : -1;
        }

        /**
         * Returns the value stored under deviced, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public Device getDeviced() {
            return (Device) arguments.get("deviced");
        }

        /**
         * Returns the value stored under smarthomeInfo, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmarthomeInfo() {
            return (SmartHomeInfo) arguments.get("smarthomeInfo");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            InfraredControllerAddedAction that = (InfraredControllerAddedAction) object;
            // Presence of the int key must match before the ids are compared.
            if (arguments.containsKey("infraredConllerDeviceId") != that.arguments.containsKey("infraredConllerDeviceId")) {
                return false;
            }
            // Compares the primitive ids, with -1 standing for an absent key on either side.
            if (getInfraredConllerDeviceId() != that.getInfraredConllerDeviceId()) {
                return false;
            }
            if (arguments.containsKey("deviced") != that.arguments.containsKey("deviced")) {
                return false;
            }
            // Null-safe comparison of the two Device values.
            if (getDeviced() != null ? !getDeviced().equals(that.getDeviced()) : that.getDeviced() != null) {
                return false;
            }
            if (arguments.containsKey("smarthomeInfo") != that.arguments.containsKey("smarthomeInfo")) {
                return false;
            }
            // Null-safe comparison of the two SmartHomeInfo values.
            if (getSmarthomeInfo() != null ? !getSmarthomeInfo().equals(that.getSmarthomeInfo()) : that.getSmarthomeInfo() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The int is folded in directly, so -1 makes the first step 31 * 1 - 1 = 30. With both
            // objects null the result is 930, then 28830, then 893730 plus the action id.
            result = 31 * result + getInfraredConllerDeviceId();
            result = 31 * result + (getDeviced() != null ? getDeviced().hashCode() : 0);
            result = 31 * result + (getSmarthomeInfo() != null ? getSmarthomeInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows the id first, then the two objects, under their exact key names.
            return "ActionDeviceManageFragmentToInfraredControllerAddedFragment(actionId=" + getActionId() + "){"
                    + "infraredConllerDeviceId=" + getInfraredConllerDeviceId()
                    + ", deviced=" + getDeviced()
                    + ", smarthomeInfo=" + getSmarthomeInfo()
                    + "}";
        }
    }

    /**
     * Moves to the infraredControllerSelectType action with a Device, the isForUtRemote flag and a
     * SmartHomeInfo.
     */
    public static class InfraredControllerSelectTypeAction implements NavDirections {
        /**
         * Holds the three keys that getArguments reads.
         */
        private final HashMap arguments = new HashMap();

        private InfraredControllerSelectTypeAction() {
        }

        /**
         * Stores under device, a third spelling beside deviceArg and deviced.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public InfraredControllerSelectTypeAction setDevice(Device device) {
            this.arguments.put("device", device);
            return this;
        }

        /**
         * Stores under smarthomeInfo, matching the key used by the controller-added action.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public InfraredControllerSelectTypeAction setSmarthomeInfo(SmartHomeInfo smarthomeInfo) {
            this.arguments.put("smarthomeInfo", smarthomeInfo);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The Device key is written first, then the flag, then the SmartHomeInfo.
            if (arguments.containsKey("device")) {
                Device device = (Device) arguments.get("device");
                // The Device class picks the branch; a null device always goes through
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(Device.class) || device == null) {
                    __result.putParcelable("device", Parcelable.class.cast(device));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __result.putSerializable("device", Serializable.class.cast(device));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Missing device becomes an explicit null.
                __result.putSerializable("device", null);
            }
            if (arguments.containsKey("isForUtRemote")) {
                // Unboxes the stored Boolean into a primitive.
                boolean isForUtRemote = (boolean) arguments.get("isForUtRemote");
                __result.putBoolean("isForUtRemote", isForUtRemote);
            } else {
                // A missing flag is written as false.
                __result.putBoolean("isForUtRemote", false);
            }
            if (arguments.containsKey("smarthomeInfo")) {
                SmartHomeInfo smarthomeInfo = (SmartHomeInfo) arguments.get("smarthomeInfo");
                // SmartHomeInfo's class picks the branch for smarthomeInfo.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smarthomeInfo == null) {
                    __result.putParcelable("smarthomeInfo", Parcelable.class.cast(smarthomeInfo));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smarthomeInfo", Serializable.class.cast(smarthomeInfo));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Missing smarthomeInfo becomes an explicit null.
                __result.putSerializable("smarthomeInfo", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to infraredControllerSelectType.
            return R.id.action_deviceManageFragment_to_infraredControllerSelectType;
        }

        /**
         * Returns the stored Device, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public Device getDevice() {
            return (Device) arguments.get("device");
        }

        @SuppressWarnings("unchecked")
        public boolean isForUtRemote() {
            // Unboxes the map value, with the same false default used in getArguments().
            return arguments.containsKey("isForUtRemote") ? (boolean) arguments.get("isForUtRemote") : false;
        }

        /**
         * Returns the stored SmartHomeInfo, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmarthomeInfo() {
            return (SmartHomeInfo) arguments.get("smarthomeInfo");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            InfraredControllerSelectTypeAction that = (InfraredControllerSelectTypeAction) object;
            // Each key is compared for presence first, then value, in Bundle order.
            if (arguments.containsKey("device") != that.arguments.containsKey("device")) {
                return false;
            }
            if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
                return false;
            }
            if (arguments.containsKey("isForUtRemote") != that.arguments.containsKey("isForUtRemote")) {
                return false;
            }
            // Both sides fall back to false through isForUtRemote when the key is missing, so
            // presence alone separates those cases.
            if (isForUtRemote() != that.isForUtRemote()) {
                return false;
            }
            if (arguments.containsKey("smarthomeInfo") != that.arguments.containsKey("smarthomeInfo")) {
                return false;
            }
            // Null-safe comparison of the two SmartHomeInfo values.
            if (getSmarthomeInfo() != null ? !getSmarthomeInfo().equals(that.getSmarthomeInfo()) : that.getSmarthomeInfo() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With no device, a false flag and no info: 31, 961, 29791, then 923521 plus the
            // action id.
            int result = 1;
            result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
            result = 31 * result + (isForUtRemote() ? 1 : 0);
            result = 31 * result + (getSmarthomeInfo() != null ? getSmarthomeInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Label with the action id and the three arguments in Bundle order.
            return "ActionDeviceManageFragmentToInfraredControllerSelectType(actionId=" + getActionId() + "){"
                    + "device=" + getDevice()
                    + ", isForUtRemote=" + isForUtRemote()
                    + ", smarthomeInfo=" + getSmarthomeInfo()
                    + "}";
        }
    }

    /**
     * Moves to the webViewFragment action with two Strings, urlArg and titleArg.
     */
    public static class WebViewAction implements NavDirections {
        /**
         * Holds the two String keys; Strings need no Parcelable or Serializable branch.
         */
        private final HashMap arguments = new HashMap();

        private WebViewAction() {
        }

        /**
         * Stores the url text as given, null included, and returns this.
         */
        @NonNull
        public WebViewAction setUrlArg(String urlArg) {
            this.arguments.put("urlArg", urlArg);
            return this;
        }

        /**
         * Stores the title text as given, null included, and returns this.
         */
        @NonNull
        public WebViewAction setTitleArg(String titleArg) {
            this.arguments.put("titleArg", titleArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Strings go straight into the Bundle with putString.
            if (arguments.containsKey("urlArg")) {
                String urlArg = (String) arguments.get("urlArg");
                __result.putString("urlArg", urlArg);
            } else {
                // An unset urlArg is written as null.
                __result.putString("urlArg", null);
            }
            if (arguments.containsKey("titleArg")) {
                String titleArg = (String) arguments.get("titleArg");
                __result.putString("titleArg", titleArg);
            } else {
                // An unset titleArg is written as null.
                __result.putString("titleArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to webViewFragment.
            return R.id.action_deviceManageFragment_to_webViewFragment;
        }

        /**
         * Returns the stored url, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public String getUrlArg() {
            return (String) arguments.get("urlArg");
        }

        /**
         * Returns the stored title, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public String getTitleArg() {
            return (String) arguments.get("titleArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            WebViewAction that = (WebViewAction) object;
            // Presence of urlArg must match before the texts are compared.
            if (arguments.containsKey("urlArg") != that.arguments.containsKey("urlArg")) {
                return false;
            }
            // String.equals gives a character-by-character comparison.
            if (getUrlArg() != null ? !getUrlArg().equals(that.getUrlArg()) : that.getUrlArg() != null) {
                return false;
            }
            if (arguments.containsKey("titleArg") != that.arguments.containsKey("titleArg")) {
                return false;
            }
            // Same null-safe comparison for the title.
            if (getTitleArg() != null ? !getTitleArg().equals(that.getTitleArg()) : that.getTitleArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With urlArg "a" (hash 97) and no title: 31 + 97 = 128, then 128 * 31 = 3968, then
            // 3968 * 31 + id = 123008 plus the action id.
            int result = 1;
            result = 31 * result + (getUrlArg() != null ? getUrlArg().hashCode() : 0);
            result = 31 * result + (getTitleArg() != null ? getTitleArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints both Strings as stored, so null shows as the text null.
            return "ActionDeviceManageFragmentToWebViewFragment(actionId=" + getActionId() + "){"
                    + "urlArg=" + getUrlArg()
                    + ", titleArg=" + getTitleArg()
                    + "}";
        }
    }

    /**
     * Moves to the modifyHostPasswordFragment action with one SmartHomeHost under
     * smartHomeHostArg.
     */
    public static class ModifyHostPasswordAction implements NavDirections {
        /**
         * Holds only the SmartHomeHost key.
         */
        private final HashMap arguments = new HashMap();

        private ModifyHostPasswordAction() {
        }

        /**
         * Stores the host and returns this; null still marks the key as set.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ModifyHostPasswordAction setSmartHomeHostArg(SmartHomeHost smartHomeHostArg) {
            this.arguments.put("smartHomeHostArg", smartHomeHostArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Same presence check and Parcelable-then-Serializable order as the SmartHomeInfo
            // keys, applied to SmartHomeHost.
            if (arguments.containsKey("smartHomeHostArg")) {
                SmartHomeHost smartHomeHostArg = (SmartHomeHost) arguments.get("smartHomeHostArg");
                // The SmartHomeHost class decides the branch for every non-null value.
                if (Parcelable.class.isAssignableFrom(SmartHomeHost.class) || smartHomeHostArg == null) {
                    __result.putParcelable("smartHomeHostArg", Parcelable.class.cast(smartHomeHostArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeHost.class)) {
                    __result.putSerializable("smartHomeHostArg", Serializable.class.cast(smartHomeHostArg));
                } else {
                    // Raised only for a non-null SmartHomeHost whose class supports neither
                    // Parcelable nor Serializable.
                    throw new UnsupportedOperationException(SmartHomeHost.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset host is written as null.
                __result.putSerializable("smartHomeHostArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to modifyHostPasswordFragment.
            return R.id.action_deviceManageFragment_to_modifyHostPasswordFragment;
        }

        /**
         * Returns the stored host, or null for both unset and explicit null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeHost getSmartHomeHostArg() {
            return (SmartHomeHost) arguments.get("smartHomeHostArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ModifyHostPasswordAction that = (ModifyHostPasswordAction) object;
            // Presence must match before the two hosts are compared.
            if (arguments.containsKey("smartHomeHostArg") != that.arguments.containsKey("smartHomeHostArg")) {
                return false;
            }
            // Uses SmartHomeHost.equals when this side holds a host.
            if (getSmartHomeHostArg() != null ? !getSmartHomeHostArg().equals(that.getSmartHomeHostArg()) : that.getSmartHomeHostArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Host hash, or 0 when absent, then the action id: for no host this is 961 plus the
            // id.
            int result = 1;
            result = 31 * result + (getSmartHomeHostArg() != null ? getSmartHomeHostArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Label with the action id and the host's own text.
            return "ActionDeviceManageFragmentToModifyHostPasswordFragment(actionId=" + getActionId() + "){"
                    + "smartHomeHostArg=" + getSmartHomeHostArg()
                    + "}";
        }
    }

    /**
     * Moves to the roomAssignFragment action with a SmartHomeInfo and a Device.
     */
    public static class RoomAssignAction implements NavDirections {
        /**
         * Holds the two keys, each tracked for presence separately.
         */
        private final HashMap arguments = new HashMap();

        private RoomAssignAction() {
        }

        /**
         * Stores the SmartHomeInfo and returns this.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public RoomAssignAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        /**
         * Stores the Device and returns this.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public RoomAssignAction setDeviceArg(Device deviceArg) {
            this.arguments.put("deviceArg", deviceArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // SmartHomeInfo is written before Device; if the first throws, the Device key is never
            // reached.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("smartHomeInfoArg", null);
            }
            if (arguments.containsKey("deviceArg")) {
                Device deviceArg = (Device) arguments.get("deviceArg");
                if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
                    // The Device class, not the value, picks putParcelable or putSerializable.
                    __result.putParcelable("deviceArg", Parcelable.class.cast(deviceArg));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __result.putSerializable("deviceArg", Serializable.class.cast(deviceArg));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Missing deviceArg becomes an explicit null.
                __result.putSerializable("deviceArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to roomAssignFragment.
            return R.id.action_deviceManageFragment_to_roomAssignFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        /**
         * Returns the stored Device, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public Device getDeviceArg() {
            return (Device) arguments.get("deviceArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            RoomAssignAction that = (RoomAssignAction) object;
            // Both keys are compared for presence and then value, in the same order as in the
            // Bundle.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (arguments.containsKey("deviceArg") != that.arguments.containsKey("deviceArg")) {
                return false;
            }
            // Null-safe Device comparison.
            if (getDeviceArg() != null ? !getDeviceArg().equals(that.getDeviceArg()) : that.getDeviceArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For no info and no device: 31, 961, then 29791 plus the action id.
            int result = 1;
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + (getDeviceArg() != null ? getDeviceArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Label with the action id and both arguments.
            return "ActionDeviceManageFragmentToRoomAssignFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + ", deviceArg=" + getDeviceArg()
                    + "}";
        }
    }

    /**
     * Moves to the scanQrCodeDetectorFragment action with one SmartHomeInfo.
     */
    public static class ScanQrCodeDetectorAction implements NavDirections {
        /**
         * Holds the single SmartHomeInfo key.
         */
        private final HashMap arguments = new HashMap();

        private ScanQrCodeDetectorAction() {
        }

        /**
         * Stores the value and returns this; a second call replaces the first.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ScanQrCodeDetectorAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The only key is handled with the usual presence check.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // Null values and Parcelable types both go through putParcelable.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    // Raised only for a non-null value when SmartHomeInfo is neither Parcelable
                    // nor Serializable.
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset key is written as null.
                __result.putSerializable("smartHomeInfoArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to scanQrCodeDetectorFragment.
            return R.id.action_deviceManageFragment_to_scanQrCodeDetectorFragment;
        }

        /**
         * Returns the stored SmartHomeInfo, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ScanQrCodeDetectorAction that = (ScanQrCodeDetectorAction) object;
            // A set-but-null key and an unset key compare unequal here.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            // Null-safe value comparison.
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With no SmartHomeInfo this comes to 961 plus the action id.
            int result = 1;
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Label with the action id and the single argument.
            return "ActionDeviceManageFragmentToScanQrCodeDetectorFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }

    /**
     * Moves to the scanQrCodeCameraFragment action with one SmartHomeInfo; apart from the id and
     * class it matches the detector action.
     */
    public static class ScanQrCodeCameraAction implements NavDirections {
        /**
         * Holds the single SmartHomeInfo key.
         */
        private final HashMap arguments = new HashMap();

        private ScanQrCodeCameraAction() {
        }

        /**
         * Stores the value and returns this; null still marks the key as present.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ScanQrCodeCameraAction setSmartHomeInfoArg(SmartHomeInfo smartHomeInfoArg) {
            this.arguments.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Presence, not nullness, decides which default path is taken.
            if (arguments.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) arguments.get("smartHomeInfoArg");
                // A null value always passes this check because of the null clause.
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", Serializable.class.cast(smartHomeInfoArg));
                } else {
                    // Raised only for a non-null value of a type that is neither Parcelable nor
                    // Serializable.
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset key is written as null.
                __result.putSerializable("smartHomeInfoArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action to scanQrCodeCameraFragment.
            return R.id.action_deviceManageFragment_to_scanQrCodeCameraFragment;
        }

        /**
         * Returns the stored SmartHomeInfo, or null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfoArg() {
            return (SmartHomeInfo) arguments.get("smartHomeInfoArg");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ScanQrCodeCameraAction that = (ScanQrCodeCameraAction) object;
            // Never equal to a detector action with the same value, because the getClass check
            // above already rejects it.
            if (arguments.containsKey("smartHomeInfoArg") != that.arguments.containsKey("smartHomeInfoArg")) {
                return false;
            }
            // Null-safe value comparison.
            if (getSmartHomeInfoArg() != null ? !getSmartHomeInfoArg().equals(that.getSmartHomeInfoArg()) : that.getSmartHomeInfoArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // SmartHomeInfo hash, or 0, then the action id, so two camera actions without a value
            // share the hash 961 plus the id.
            result = 31 * result + (getSmartHomeInfoArg() != null ? getSmartHomeInfoArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Label with the action id and the single argument.
            return "ActionDeviceManageFragmentToScanQrCodeCameraFragment(actionId=" + getActionId() + "){"
                    + "smartHomeInfoArg=" + getSmartHomeInfoArg()
                    + "}";
        }
    }
}
