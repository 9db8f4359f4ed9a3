// Stand-in for the SendBird chat SDK (not served by any registry): a member of a channel.
package com.sendbird.android;

public class Member extends User {
    public Member(String userId, String nickname, String profileUrl) {
        super(userId, nickname, profileUrl);
    }
}
