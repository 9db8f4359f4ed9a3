// Stand-in for the SendBird chat SDK (not served by any registry): a text message with no sender.
package com.sendbird.android;

public class AdminMessage extends BaseMessage {
    private final String message;

    public AdminMessage(String message, long createdAt) {
        super(createdAt);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
