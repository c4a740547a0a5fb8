// Stand-in for LowCostVideo's XModel, which no registry serves: one resolved video link with its
// quality label and the cookie it needs, if any.
package com.htetznaing.lowcostvideo.Model;

public class XModel {

    private String url;
    private String quality;
    private String cookie;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
