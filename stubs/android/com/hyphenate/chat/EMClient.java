// Stand-in for com.hyphenate.chat.EMClient (the Hyphenate/Easemob chat SDK, an outside service that
// relays messages between devices): an in-memory client on this device only. What it sends reaches
// no other device; the app backs every sent message up to its own server, which is where a peer
// reads it.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
