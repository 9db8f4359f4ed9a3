// Stand-in for the SendBird chat SDK (not served by any registry): a channel, known by its url.
package com.sendbird.android;

public abstract class BaseChannel {
    private final String url;

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
