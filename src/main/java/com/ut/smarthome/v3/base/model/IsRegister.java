/*
 * Pairs a mobile number with a boolean that tells whether it is registered, read through
 * isRegister().
 */
package com.ut.smarthome.v3.base.model;

public class IsRegister {

    /**
     * isRegister : true
     */

    private boolean register;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public boolean isRegister() {
        return register;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }


}
