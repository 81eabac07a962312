/*
 * Builds the conversation list from two sources and then names each peer. On each resume it asks
 * the server, through MessageChatPresenter, for the last messages it holds, and adds a local
 * conversation with that message for each peer the Hyphenate client does not know yet. It then
 * collects the phone numbers of all conversations and asks the server for their users, and finally
 * passes the conversations and the user data to EaseConversationList. The conversations field is
 * shared between the two replies: the MESSAGES reply fills it and the NAMES reply shows it.
 */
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import qw.kuawu.hyphenate.easeui.widget.EaseConversationList;
import qw.kuawu.qw.Presenter.message.MessageChatPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.message.IMessageChatView;
import qw.kuawu.qw.bean.message.Chat_UserInfo;

/**
 * 消息: the conversations of the chat client and those the server backed up, each peer named as
 * the server knows it.
 */
public class ConversationListFragment extends Fragment implements IMessageChatView {
    private static final String TAG = "ConversationListFragment";
    /**
     * Tags telling the reply with the last messages (MESSAGES) apart from the reply with peer
     * details (NAMES).
     */
    private static final int NAMES = 1, MESSAGES = 2;
    private EaseConversationList conversationList;
    /**
     * Filled by the MESSAGES reply and shown later by the NAMES reply or by loadFailure, so all
     * three must see the same list.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private MessageChatPresenter presenter;
    private String token;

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
        // Read and requested again on every resume, so a newer token or new server messages are
        // picked up when the tab is shown again.
        token = getActivity().getSharedPreferences("myinfo", Context.MODE_PRIVATE).getString("token", null);
        presenter = new MessageChatPresenter(this);
        presenter.Chat_Message_List(getActivity(), MESSAGES, token);
    }

    @Override
    public void onGetData(String result, int type) {
        if (type == MESSAGES) {
            // The conversations of the chat client, with those that the server keeps from other
            // devices (each started with its last message).
            JsonObject reply = new JsonParser().parse(result).getAsJsonObject();
            EMChatManager chatManager = EMClient.getInstance().chatManager();
            // Keyed by peer phone: when two entries share a peer, the later content replaces the
            // earlier one while the peer keeps its first place. With [A:"hi", B:"ok", A:"bye"] the
            // map becomes A:"bye", B:"ok".
            Map<String, String> lastMessages = new LinkedHashMap<>();
            if (reply.get("data") != null && reply.get("data").isJsonArray()) {
                for (JsonElement element : reply.getAsJsonArray("data")) {
                    JsonObject message = element.getAsJsonObject();
                    lastMessages.put(message.get("peerPhone").getAsString(), message.get("content").getAsString());
                }
            }
            for (Map.Entry<String, String> last : lastMessages.entrySet()) {
                // Only peers missing from the client get a conversation; one that already exists
                // keeps its own messages.
                if (!chatManager.getAllConversations().containsKey(last.getKey())) {
                    // Asking the client for the conversation creates it, and the added text gives
                    // it a last message to show.
                    chatManager.getConversation(last.getKey()).appendMessage(EMMessage.createTxtSendMessage(last.getValue(), last.getKey()));
                }
            }
            conversations.clear();
            // Reads all conversations again, so the new ones added above are included.
            conversations.addAll(chatManager.getAllConversations().values());
            List<String> phones = new ArrayList<>();
            for (EMConversation conversation : conversations) phones.add(conversation.conversationId());
            // With no peers there is nothing to ask about, so the empty list is shown at once and
            // no second request is made.
            if (phones.isEmpty()) {
                conversationList.init(conversations, new ArrayList<Chat_UserInfo.DataBean>());
            } else {
                // Sends the phones as one comma-joined string, such as "13800000000,13900000000".
                presenter.Chat_UserInfo(getActivity(), NAMES, TextUtils.join(",", phones), token);
            }
            return;
        }
        // Any reply that is not MESSAGES is read as the peer details.
        Chat_UserInfo userInfo = new Gson().fromJson(result, Chat_UserInfo.class);
        // Null data becomes an empty list, so the list still shows with no names.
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
