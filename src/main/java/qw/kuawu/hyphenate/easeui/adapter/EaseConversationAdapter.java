/*
 * Builds each conversation row from an EMConversation. The title is the peer's nickname, looked up
 * in the user-info list by conversation id, or the id itself when there is no nickname. The body
 * and time come from the last message, and the body is passed through the list helper when one is
 * set. The setters store colors, text sizes and the helper, and every later getView applies them.
 * Three buttons per row report to one MyClickListener, which tells them apart by a type code and
 * by the row position stored in the button's tag.
 */
package qw.kuawu.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import qw.kuawu.hyphenate.easeui.widget.EaseConversationList;
import qw.kuawu.qw.R;
import qw.kuawu.qw.bean.message.Chat_UserInfo;

/**
 * The rows of the conversation list: the peer's name from the server, the last message and its
 * time, and a button each to call, text or chat with the peer. A button carries its row's position
 * as its tag.
 */
public class EaseConversationAdapter extends ArrayAdapter<EMConversation> {
    /**
     * Callers tell the three row buttons apart by type alone; the row comes from the clicked
     * view's tag, an Integer position into this adapter.
     */
    public interface MyClickListener {
        /** type: 0 call, 1 text message, 2 open the chat. */
        void clickListener(View v, int type);
    }

    private final MyClickListener clickListener;
    /**
     * Searched by phone for every row; a null list leaves each row titled with the bare
     * conversation id.
     */
    private final List<Chat_UserInfo.DataBean> userInfos;
    private EaseConversationList.EaseConversationListHelper cvsListHelper;
    /**
     * A size of 0, the default, keeps the layout's own text size; colors have no such default and
     * are set on every row.
     */
    private int primaryColor, secondaryColor, timeColor, primarySize, secondarySize;
    private float timeSize;

    public EaseConversationAdapter(Context context, int resource, List<EMConversation> objects,
                                   MyClickListener clickListener, List<Chat_UserInfo.DataBean> userInfos) {
        super(context, resource, objects);
        this.clickListener = clickListener;
        this.userInfos = userInfos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is refilled in full, including the empty texts
        // when a conversation has no last message.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
        EMConversation conversation = getItem(position);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView message = (TextView) view.findViewById(R.id.message);
        TextView time = (TextView) view.findViewById(R.id.time);
        name.setText(nameOf(conversation.conversationId()));
        EMMessage last = conversation.getLastMessage();
        if (last != null) {
            message.setText(cvsListHelper != null ? cvsListHelper.onSetItemSecondaryText(last) : last.getBody().getMessage());
            // Month, day and time without the year, for example 05-07 14:30.
            time.setText(DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
        } else {
            message.setText("");
            time.setText("");
        }
        name.setTextColor(primaryColor);
        message.setTextColor(secondaryColor);
        time.setTextColor(timeColor);
        if (primarySize != 0) name.setTextSize(TypedValue.COMPLEX_UNIT_PX, primarySize);
        if (secondarySize != 0) message.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondarySize);
        if (timeSize != 0) time.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize);
        int[] buttons = {R.id.btn_call, R.id.btn_sms, R.id.btn_chat};
        for (int type = 0; type < buttons.length; type++) {
            final int clickType = type;
            View button = view.findViewById(buttons[type]);
            // Reset on every bind, because a recycled row can now stand at another position.
            button.setTag(position);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.clickListener(v, clickType);
                }
            });
        }
        return view;
    }

    /**
     * The first entry whose phone equals the id and whose nickname is non-null wins; with no such
     * entry the id itself is shown.
     */
    private String nameOf(String phone) {
        if (userInfos != null) {
            for (Chat_UserInfo.DataBean info : userInfos) {
                if (phone.equals(info.getPhone()) && info.getNickname() != null) return info.getNickname();
            }
        }
        return phone;
    }

    public void setCvsListHelper(EaseConversationList.EaseConversationListHelper cvsListHelper) {
        this.cvsListHelper = cvsListHelper;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setTimeSize(float timeSize) {
        this.timeSize = timeSize;
    }
}
