/*
 * Holds the enumerations used when enrolling keys; each constant carries the byte value written
 * into the enrolment command.
 */
package com.ut.unilink.persisant;

/**
 * 钥匙录入相关的常量
 */
public class ConstParams {

    /**
     * 录入的钥匙类型，value 为协议中的类型字节
     */
    public enum KeyRegistType {
        FINGER(0),
        PASSWORD(1),
        ELECTRICITYKEY(2),
        /**
         * Value 3 is not assigned, so getFromInt(3) returns null.
         */
        IC(4);

        private final int value;

        KeyRegistType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 未知的类型字节返回 null
         */
        public static KeyRegistType getFromInt(int value) {
            // Linear scan over the four constants; the first match wins.
            for (KeyRegistType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * 录入流程控制：开始、继续、结束、完成
     */
    public enum KeyRegistControlInfo {
        /**
         * Values run 0 to 3 in declaration order, so ordinal() equals value here.
         */
        START(0),
        CONTIMUE(1),
        END(2),
        FINISH(3);

        private final int value;

        KeyRegistControlInfo(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
