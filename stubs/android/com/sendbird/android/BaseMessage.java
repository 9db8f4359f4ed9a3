// Stand-in for the SendBird chat SDK (not served by any registry): what every message has.
package com.sendbird.android;

public abstract class BaseMessage {
    private final long createdAt;

    BaseMessage(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
