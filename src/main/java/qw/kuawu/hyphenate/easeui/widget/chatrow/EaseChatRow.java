package qw.kuawu.hyphenate.easeui.widget.chatrow;

/**
 * A row of the chat list; EaseCustomChatRowProvider only names the type.
 */
public abstract class EaseChatRow {
}
