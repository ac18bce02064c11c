package com.videogo.openapi;

/**
 * Stand-in for EZVIZ videogo's openapi.EZConstants (EZVIZ open SDK, not served by any registry):
 * the pan-tilt commands and actions and the talkback capability the app uses.
 */
public class EZConstants {

    /**
     * This enum has only the four directions here, while the SDK's enum also has other commands
     * such as zoom.
     */
    public enum EZPTZCommand {
        EZPTZCommandUp,
        EZPTZCommandDown,
        EZPTZCommandLeft,
        EZPTZCommandRight
    }

    public enum EZPTZAction {
        EZPTZActionSTART,
        EZPTZActionSTOP
    }

    public enum EZTalkbackCapability {
        EZTalkbackNoSupport,
        EZTalkbackFullDuplex
    }
}
