/*
 * Lets a chat list add its own row kinds: it reports how many extra types exist, maps a message to
 * one, and builds that row.
 */
package qw.kuawu.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * chat row provider
 *
 */
public interface EaseCustomChatRowProvider {
    public int getCustomChatRowTypeCount();
    
    public int getCustomChatRowType(EMMessage message);
    
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);

}
