package qw.kuawu.qw.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import qw.kuawu.hyphenate.easeui.widget.EaseConversationList;
import qw.kuawu.qw.Presenter.message.MessageChatPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.message.IMessageChatView;
import qw.kuawu.qw.bean.message.Chat_UserInfo;

/**
 * 消息: the chat client's conversations, each peer named as the server knows it.
 */
public class ConversationListFragment extends Fragment implements IMessageChatView {
    private static final String TAG = "ConversationListFragment";
    private EaseConversationList conversationList;
    private final List<EMConversation> conversations = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_list_fragment, container, false);
        conversationList = (EaseConversationList) view.findViewById(R.id.conversation_list);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        conversations.clear();
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        List<String> phones = new ArrayList<>();
        for (EMConversation conversation : conversations) phones.add(conversation.conversationId());
        if (phones.isEmpty()) {
            conversationList.init(conversations, new ArrayList<Chat_UserInfo.DataBean>());
            return;
        }
        String token = getActivity().getSharedPreferences("myinfo", Context.MODE_PRIVATE).getString("token", null);
        new MessageChatPresenter(this).Chat_UserInfo(getActivity(), 1, TextUtils.join(",", phones), token);
    }

    @Override
    public void onGetData(String result, int type) {
        Chat_UserInfo userInfo = new Gson().fromJson(result, Chat_UserInfo.class);
        List<Chat_UserInfo.DataBean> infos = userInfo.getData() != null ? userInfo.getData() : new ArrayList<Chat_UserInfo.DataBean>();
        if (getView() != null) conversationList.init(conversations, infos);
    }

    @Override
    public void showTip(String msg) {
        Log.e(TAG, "showTip: " + msg);
    }

    @Override
    public void loadFailure(String errorMsg) {
        // Without the names the conversations still show, under the peers' phone numbers.
        if (getView() != null) conversationList.init(conversations, new ArrayList<Chat_UserInfo.DataBean>());
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void closeLoadingDialog() {
    }

    @Override
    public void onUpdatePassword(int result) {
    }
}
