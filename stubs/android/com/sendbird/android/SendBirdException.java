// Stand-in for the SendBird chat SDK (not served by any registry): the error passed to its callbacks.
package com.sendbird.android;

public class SendBirdException extends Exception {
    public SendBirdException(String message) {
        super(message);
    }
}
