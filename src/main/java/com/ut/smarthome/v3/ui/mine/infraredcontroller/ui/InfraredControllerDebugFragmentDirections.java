/*
 * Builds the navigation actions that leave the infrared controller screen: one to room assignment
 * carrying a SmartHomeInfo and a Device, one to the customer name editor with no arguments, and
 * one to a web view carrying a URL and a title. Each argument-carrying action is a NavDirections
 * object that collects values in a private map through chained setters and turns them into a
 * Bundle in getArguments under the same key names. Navigation reads getActionId and getArguments
 * to reach the target; equals and hashCode compare the stored values and the action id.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

import java.io.Serializable;
import java.util.HashMap;

public class InfraredControllerDebugFragmentDirections {

    /**
     * Returns an empty builder; setSmartHomeInfo and setDevice add its arguments before it is
     * handed to navigation.
     */
    @NonNull
    public static ActionToRoomAssignFragment actionToRoomAssign() {
        return new ActionToRoomAssignFragment();
    }

    /**
     * Takes no arguments, so a plain ActionOnlyNavDirections carries only the action id.
     */
    @NonNull
    public static NavDirections actionToCustomerNameEdit() {
        return new ActionOnlyNavDirections(R.id.action_infraredControllerDebugFragment_to_infraredControllerAddCustomerNameEditFragment2);
    }

    /**
     * Returns an empty builder to be filled by setUrlArg and setTitleArg.
     */
    @NonNull
    public static ActionToWebViewFragment actionToWebView() {
        return new ActionToWebViewFragment();
    }

    public static class ActionToRoomAssignFragment implements NavDirections {
        /**
         * Keyed by "smartHomeInfoArg" and "deviceArg"; a key is present only once its setter has
         * run.
         */
        private final HashMap values = new HashMap();

        private ActionToRoomAssignFragment() {
        }

        /**
         * Stores the value and returns this builder so setters chain; a second call replaces the
         * earlier value.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToRoomAssignFragment setSmartHomeInfo(@NonNull SmartHomeInfo smartHomeInfoArg) {
            this.values.put("smartHomeInfoArg", smartHomeInfoArg);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToRoomAssignFragment setDevice(@NonNull Device deviceArg) {
            this.values.put("deviceArg", deviceArg);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A set value goes in as Parcelable when its type implements Parcelable or the value
            // is null, else as Serializable, else the call throws UnsupportedOperationException.
            // The type checks use the declared class, so the branch taken is fixed per type, not
            // per value.
            if (values.containsKey("smartHomeInfoArg")) {
                SmartHomeInfo smartHomeInfoArg = (SmartHomeInfo) values.get("smartHomeInfoArg");
                if (Parcelable.class.isAssignableFrom(SmartHomeInfo.class) || smartHomeInfoArg == null) {
                    __result.putParcelable("smartHomeInfoArg", (Parcelable) Parcelable.class.cast(smartHomeInfoArg));
                } else if (Serializable.class.isAssignableFrom(SmartHomeInfo.class)) {
                    __result.putSerializable("smartHomeInfoArg", (Serializable) Serializable.class.cast(smartHomeInfoArg));
                } else {
                    throw new UnsupportedOperationException(SmartHomeInfo.class.getName() + " must implement Parcelable or Serializable or must" + " be an Enum.");
                }
            } else {
                // An argument never set still appears in the bundle, mapped to null.
                __result.putSerializable("smartHomeInfoArg", null);
            }
            if (values.containsKey("deviceArg")) {
                Device deviceArg = (Device) values.get("deviceArg");
                if (Parcelable.class.isAssignableFrom(Device.class) || deviceArg == null) {
                    __result.putParcelable("deviceArg", (Parcelable) Parcelable.class.cast(deviceArg));
                } else if (Serializable.class.isAssignableFrom(Device.class)) {
                    __result.putSerializable("deviceArg", (Serializable) Serializable.class.cast(deviceArg));
                } else {
                    throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must" + " be an Enum.");
                }
            } else {
                __result.putSerializable("deviceArg", null);
            }
            return __result;
        }

        /**
         * The navigation graph action this object triggers; it also takes part in equals and
         * hashCode.
         */
        @Override
        public int getActionId() {
            return R.id.action_infraredControllerDebugFragment_to_roomAssignFragment;
        }

        /**
         * Null until setSmartHomeInfo has run.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public SmartHomeInfo getSmartHomeInfo() {
            return (SmartHomeInfo) values.get("smartHomeInfoArg");
        }

        /**
         * Null until setDevice has run.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public Device getDevice() {
            return (Device) values.get("deviceArg");
        }

        /**
         * Equal only when both objects have the same keys set, equal values under them and the
         * same action id.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToRoomAssignFragment that = (ActionToRoomAssignFragment) object;
            if (values.containsKey("smartHomeInfoArg") != that.values.containsKey("smartHomeInfoArg")) {
                return false;
            }
            if (getSmartHomeInfo() != null ? !getSmartHomeInfo().equals(that.getSmartHomeInfo()) : that.getSmartHomeInfo() != null) {
                return false;
            }
            if (values.containsKey("deviceArg") != that.values.containsKey("deviceArg")) {
                return false;
            }
            if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Null values add 0, so with neither argument set the result is 31 × 961 + actionId, that
         * is 29791 + actionId.
         */
        @SuppressWarnings("unchecked")
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSmartHomeInfo() != null ? getSmartHomeInfo().hashCode() : 0);
            result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerDebugFragmentToRoomAssignFragment(actionId=" + getActionId() + "){"
                + "smartHomeInfoArg=" + getSmartHomeInfo()
                + ", deviceArg=" + getDevice()
                + "}";
        }
    }

    /**
     * Carries the URL and title for the web view as plain strings.
     */
    public static class ActionToWebViewFragment implements NavDirections {
        private final HashMap values = new HashMap();

        private ActionToWebViewFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToWebViewFragment setUrlArg(@NonNull String urlArg) {
            this.values.put("urlArg", urlArg);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToWebViewFragment setTitleArg(@NonNull String titleArg) {
            this.values.put("titleArg", titleArg);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Strings go in with putString; an unset key is stored as null, so the returned bundle
            // holds both keys in every case.
            Bundle __result = new Bundle();
            if (values.containsKey("urlArg")) {
                __result.putString("urlArg", (String) values.get("urlArg"));
            } else {
                __result.putString("urlArg", null);
            }
            if (values.containsKey("titleArg")) {
                __result.putString("titleArg", (String) values.get("titleArg"));
            } else {
                __result.putString("titleArg", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_infraredControllerDebugFragment_to_webViewFragment;
        }

        /**
         * Returns null when setUrlArg has not been called.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getUrlArg() {
            return (String) values.get("urlArg");
        }

        /**
         * Returns null when setTitleArg has not been called.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitleArg() {
            return (String) values.get("titleArg");
        }

        /**
         * Same rule as the room action: matching key presence, equal strings and the same action
         * id.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToWebViewFragment that = (ActionToWebViewFragment) object;
            if (values.containsKey("urlArg") != that.values.containsKey("urlArg")) {
                return false;
            }
            if (getUrlArg() != null ? !getUrlArg().equals(that.getUrlArg()) : that.getUrlArg() != null) {
                return false;
            }
            if (values.containsKey("titleArg") != that.values.containsKey("titleArg")) {
                return false;
            }
            if (getTitleArg() != null ? !getTitleArg().equals(that.getTitleArg()) : that.getTitleArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With neither string set the result is 29791 + actionId, as in the room action.
         */
        @SuppressWarnings("unchecked")
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getUrlArg() != null ? getUrlArg().hashCode() : 0);
            result = 31 * result + (getTitleArg() != null ? getTitleArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfraredControllerDebugFragmentToWebViewFragment(actionId=" + getActionId() + "){"
                + "urlArg=" + getUrlArg()
                + ", titleArg=" + getTitleArg()
                + "}";
        }
    }
}
