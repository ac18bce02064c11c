/*
 * Holds the AP SSID prefix as a mutable static setting.
 */
package syledex.orvibo.com.config.ap;

public class ApConfig {

    public static String ssidPrefix = "HomeMate_AP";
}
