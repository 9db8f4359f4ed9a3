// Stand-in for the SendBird chat SDK (not served by any registry): a text message from a user.
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    private final String message;
    private final Sender sender;

    public UserMessage(String message, long createdAt, Sender sender) {
        super(createdAt);
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public Sender getSender() {
        return sender;
    }
}
