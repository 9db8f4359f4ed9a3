// Stand-in for the SendBird chat SDK (not served by any registry): a file sent by a user.
package com.sendbird.android;

public class FileMessage extends BaseMessage {
    private final Sender sender;

    public FileMessage(long createdAt, Sender sender) {
        super(createdAt);
        this.sender = sender;
    }

    public Sender getSender() {
        return sender;
    }
}
