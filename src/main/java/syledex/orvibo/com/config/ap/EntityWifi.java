/*
 * Serializable value holder for one Wi-Fi network's ssid, integer rssi, and the enc and auth
 * strings. Each field has a plain getter and setter with no checks, so strings may be null and
 * rssi defaults to 0.
 */
package syledex.orvibo.com.config.ap;

import java.io.Serializable;

public class EntityWifi implements Serializable {
    
    private String ssid;
    
    private int rssi;
    
    private String enc;
    
    private String auth;
    
    public String getAuth() {
        return auth;
    }
    
    public String getEnc() {
        return enc;
    }
    
    public int getRssi() {
        return rssi;
    }
    
    public String getSsid() {
        return ssid;
    }
    
    public void setAuth(String auth) {
        this.auth = auth;
    }
    
    public void setEnc(String enc) {
        this.enc = enc;
    }
    
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
    
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
