// Stand-in for com.umeng.socialize.media.UMWeb (Umeng share, an outside service): a link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
