package com.videogo.errorlayer;

/**
 * Stand-in for EZVIZ videogo's errorlayer.ErrorInfo (EZVIZ open SDK, not served by any registry):
 * the error a player reports, with its code, module, description and suggested solution.
 */
public class ErrorInfo {
    public int errorCode;
    public String moduleCode;
    public String description;
    public String sulution;
}
