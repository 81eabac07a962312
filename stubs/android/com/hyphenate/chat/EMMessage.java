// Stand-in for com.hyphenate.chat.EMMessage (the Hyphenate chat SDK, an outside service): a text
// message to a peer, with the time it was made.
package com.hyphenate.chat;

public class EMMessage {
    private final String to;
    private final EMTextMessageBody body;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(String to, EMTextMessageBody body) {
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new EMTextMessageBody(content));
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
