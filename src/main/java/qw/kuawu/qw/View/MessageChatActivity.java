package qw.kuawu.qw.View;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import qw.kuawu.qw.R;
import qw.kuawu.qw.fragment.ChatFragment;

/**
 * The chat with one peer, the phone number in the extra "username"; the chat is ChatFragment.
 */
public class MessageChatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_chat_activity);
        if (savedInstanceState == null) {
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
        }
    }
}
