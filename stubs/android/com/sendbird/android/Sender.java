// Stand-in for the SendBird chat SDK (not served by any registry): the sender of a message.
package com.sendbird.android;

public class Sender extends User {
    public Sender(String userId, String nickname, String profileUrl) {
        super(userId, nickname, profileUrl);
    }
}
