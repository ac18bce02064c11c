/*
 * Holds the text and image addresses for one scene card: a title and content string plus head,
 * auto, manual and general URL strings. It is a plain mutable bean; each getter returns the value
 * last set, or null if none was. No URL is checked or built here, so callers must supply complete
 * values.
 */
package com.ut.smarthome.v3.base.model;

/**
 * 智能情景卡。
 */

public class ScenesCard {

    private String autoUrl;

    private String content;

    private String headUrl;

    private String manualUrl;

    private String title;

    private String url;

    public String getAutoUrl() {
        return this.autoUrl;
    }

    public String getContent() {
        return this.content;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getManualUrl() {
        return this.manualUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAutoUrl(String autoUrl) {
        this.autoUrl = autoUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
