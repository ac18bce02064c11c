/*
 * Builds navigation requests for three actions. Each is a NavDirections object that keeps its
 * arguments in a raw HashMap filled by chained setters. getArguments turns the map into a Bundle
 * and writes a default for every argument that was never set: -1 for hostId and linkageType, and
 * false for the boolean flags. The getters read the map directly, and equals, hashCode and
 * toString are built from those getters plus the fixed action id.
 */
package com.ut.smarthome.v3.ui.smart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ut.smarthome.v3.R;

import java.util.HashMap;

public class SmartFragmentDirections {

    /**
     * Returns an empty builder; arguments are added through its setters.
     */
    @NonNull
    public static ActionToAddDevice actionToAddDevice() {
        return new ActionToAddDevice();
    }

    @NonNull
    public static ActionToAddTriggerDevice actionToAddTriggerDevice() {
        return new ActionToAddTriggerDevice();
    }

    @NonNull
    public static ActionToTimeSetting actionToTimeSetting() {
        return new ActionToTimeSetting();
    }

    /**
     * Targets the add-device destination with hostId, linkageType and isCondition; only
     * linkageType and isCondition have setters here.
     */
    public static class ActionToAddDevice implements NavDirections {
        /**
         * Raw map from argument name to boxed value; a key is present only after its setter has
         * been called.
         */
        private final HashMap arguments = new HashMap();

        private ActionToAddDevice() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToAddDevice setCondition(boolean isCondition) {
            this.arguments.put("isCondition", isCondition);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToAddDevice setLinkageType(int linkageType) {
            this.arguments.put("linkageType", linkageType);
            return this;
        }

        /**
         * All three keys are always written to the Bundle; for example, a builder with only
         * setLinkageType(2) gives hostId -1, linkageType 2 and isCondition false.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("hostId")) {
                long hostId = (long) arguments.get("hostId");
                __result.putLong("hostId", hostId);
            } else {
                __result.putLong("hostId", -1L);
            }
            if (arguments.containsKey("linkageType")) {
                int linkageType = (int) arguments.get("linkageType");
                __result.putInt("linkageType", linkageType);
            } else {
                __result.putInt("linkageType", -1);
            }
            if (arguments.containsKey("isCondition")) {
                boolean isCondition = (boolean) arguments.get("isCondition");
                __result.putBoolean("isCondition", isCondition);
            } else {
                __result.putBoolean("isCondition", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_unionControlSettingFragment_to_AddDeviceFragment2;
        }

        @SuppressWarnings("unchecked")
        public long getHostId() {
            Object hostId = arguments.get("hostId");
            // Falls back to -1 when hostId is absent, matching the Bundle default.
            return hostId == null ? -1L : (long) hostId;
        }

        @SuppressWarnings("unchecked")
        public boolean isCondition() {
            // Unboxes the stored value directly, so setCondition must have been called before this
            // getter.
            return (boolean) arguments.get("isCondition");
        }

        @SuppressWarnings("unchecked")
        public int getLinkageType() {
            // Unboxes the stored value directly, so setLinkageType must have been called before
            // this getter.
            return (int) arguments.get("linkageType");
        }

        @Override
        public boolean equals(Object object) {
            // Two builders are equal when each argument is set on both or on neither, the values
            // match and the action ids match.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToAddDevice that = (ActionToAddDevice) object;
            if (arguments.containsKey("hostId") != that.arguments.containsKey("hostId")) {
                return false;
            }
            if (getHostId() != that.getHostId()) {
                return false;
            }
            if (arguments.containsKey("linkageType") != that.arguments.containsKey("linkageType")) {
                return false;
            }
            if (getLinkageType() != that.getLinkageType()) {
                return false;
            }
            if (arguments.containsKey("isCondition") != that.arguments.containsKey("isCondition")) {
                return false;
            }
            if (isCondition() != that.isCondition()) {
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
            // 31-based hash in which a long is folded by XOR of its high and low halves; for
            // example, hostId -1 gives 0xFFFFFFFF00000000, whose int cast is 0.
            result = 31 * result + (int) (getHostId() ^ (getHostId() >>> 32));
            result = 31 * result + getLinkageType();
            result = 31 * result + (isCondition() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionUnionControlSettingFragmentToAddDeviceFragment2("
                    + "actionId=" + getActionId()
                    + "){"
                    + "hostId=" + getHostId()
                    + ", linkageType=" + getLinkageType()
                    + ", isCondition=" + isCondition()
                    + "}";
        }
    }

    /**
     * Targets the add-trigger-device destination with a single hostId argument.
     */
    public static class ActionToAddTriggerDevice implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToAddTriggerDevice() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToAddTriggerDevice setHostId(long hostId) {
            this.arguments.put("hostId", hostId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A missing hostId becomes -1 in the Bundle.
            if (arguments.containsKey("hostId")) {
                long hostId = (long) arguments.get("hostId");
                __result.putLong("hostId", hostId);
            } else {
                __result.putLong("hostId", -1L);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_unionControlSettingFragment_to_addTriggerDeviceFragment;
        }

        @SuppressWarnings("unchecked")
        public long getHostId() {
            // Unboxes without the -1 fallback, so setHostId must have been called first.
            return (long) arguments.get("hostId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToAddTriggerDevice that = (ActionToAddTriggerDevice) object;
            if (arguments.containsKey("hostId") != that.arguments.containsKey("hostId")) {
                return false;
            }
            if (getHostId() != that.getHostId()) {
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
            result = 31 * result + (int) (getHostId() ^ (getHostId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionUnionControlSettingFragmentToAddTriggerDeviceFragment("
                    + "actionId=" + getActionId()
                    + "){"
                    + "hostId=" + getHostId()
                    + "}";
        }
    }

    /**
     * Targets the time-setting destination with one isSelectPeriod flag; TimeSettingFragmentArgs
     * reads the same key with the same false default.
     */
    public static class ActionToTimeSetting implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToTimeSetting() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionToTimeSetting setSelectPeriod(boolean isSelectPeriod) {
            this.arguments.put("isSelectPeriod", isSelectPeriod);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("isSelectPeriod")) {
                boolean isSelectPeriod = (boolean) arguments.get("isSelectPeriod");
                __result.putBoolean("isSelectPeriod", isSelectPeriod);
            } else {
                __result.putBoolean("isSelectPeriod", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_unionControlSettingFragment_to_timeSettingFragment3;
        }

        @SuppressWarnings("unchecked")
        public boolean isSelectPeriod() {
            // Unboxes the stored value directly, so setSelectPeriod must have been called first.
            return (boolean) arguments.get("isSelectPeriod");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToTimeSetting that = (ActionToTimeSetting) object;
            if (arguments.containsKey("isSelectPeriod") != that.arguments.containsKey("isSelectPeriod")) {
                return false;
            }
            if (isSelectPeriod() != that.isSelectPeriod()) {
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
            // true contributes 1 and false contributes 0 before the action id is mixed in.
            result = 31 * result + (isSelectPeriod() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionUnionControlSettingFragmentToTimeSettingFragment3("
                    + "actionId=" + getActionId()
                    + "){"
                    + "isSelectPeriod=" + isSelectPeriod()
                    + "}";
        }
    }
}
