// Stand-in for com.hyphenate.chat.EMChatManager (the Hyphenate chat SDK, an outside service): the
// conversations of this device, keyed by the peer's chat id (a phone number).
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** The conversation with the peer, started when there is none yet. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Sending appends the message to the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).appendMessage(message);
    }
}
