/*
 * Shows a chat with one peer and sends text messages to them. On start it asks the server, through
 * MessageChatPresenter, for the history of that peer and fills the list from the reply. A sent
 * text goes to the peer through the Hyphenate EMClient and is then backed up to the server. The
 * reply to the backup reloads the history, so the list shows a message only after the server has
 * it. Both replies come back through onGetData and are told apart by the type number.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import qw.kuawu.qw.Presenter.message.MessageChatPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.message.IMessageChatView;

/**
 * A one-to-one chat with the peer of the argument "username" (a phone number): the history kept
 * on the server, and a box to send a text. A sent text goes through the chat client and is backed
 * up to the server.
 */
public class ChatFragment extends Fragment implements View.OnClickListener, IMessageChatView {
    private static final String TAG = "ChatFragment";
    /**
     * The tags passed with each request and returned in onGetData, so the two kinds of reply can
     * be told apart.
     */
    private static final int HISTORY = 1, BACKUP = 2;
    private String username, token;
    private EditText edit_message;
    private ArrayAdapter<String> adapter;
    private MessageChatPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment, container, false);
        // The arguments must hold "username", because the title, the send target and the history
        // request all use it.
        username = getArguments().getString("username");
        // The token stored at login; it is null when nothing was stored, and it is still sent with
        // every request.
        token = getActivity().getSharedPreferences("myinfo", Context.MODE_PRIVATE).getString("token", null);
        ((TextView) view.findViewById(R.id.txt_title)).setText(username);
        edit_message = (EditText) view.findViewById(R.id.edit_message);
        ((Button) view.findViewById(R.id.btn_send)).setOnClickListener(this);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) view.findViewById(R.id.chat_list)).setAdapter(adapter);
        presenter = new MessageChatPresenter(this);
        loadHistory();
        return view;
    }

    private void loadHistory() {
        // Asks for the history under the HISTORY tag; the reply replaces everything in the list.
        presenter.Chat_History_Record(getActivity(), HISTORY, username, "", 0, 100, token, "");
    }

    @Override
    public void onClick(View v) {
        String content = edit_message.getText().toString().trim();
        // An empty or all-space text sends nothing and only shows a prompt.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入消息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Addressed to username, so a text always goes to the peer this screen was opened for.
        EMMessage message = EMMessage.createTxtSendMessage(content, username);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The backup takes the time of the message object, not the time the backup is sent,
        // written as text such as "2020-01-31 09:05:00".
        String sendtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(message.getMsgTime()));
        presenter.Chat_Backup(getActivity(), BACKUP, token, username, "", content, sendtime);
        // Cleared right after the send and backup calls, without waiting for either to finish.
        edit_message.setText("");
    }

    @Override
    public void onGetData(String result, int type) {
        // Replies can come back after the view is gone; without this check the adapter would be
        // filled for a screen that is no longer shown.
        if (getView() == null) return;
        JsonObject reply = new JsonParser().parse(result).getAsJsonObject();
        if (type == BACKUP) {
            // A backup reply of any content leads to a fresh history request, which then redraws
            // the list.
            loadHistory();
        } else if (type == HISTORY && reply.get("data").isJsonArray()) {
            adapter.clear();
            for (JsonElement element : reply.getAsJsonArray("data")) {
                JsonObject message = element.getAsJsonObject();
                // A message counts as the peer's when its senderPhone equals username; every other
                // message is labelled "我".
                boolean fromPeer = username.equals(message.get("senderPhone").getAsString());
                adapter.add((fromPeer ? username : "我") + "：" + message.get("content").getAsString());
            }
        }
    }

    @Override
    public void showTip(String msg) {
        // Tips are only logged; nothing is shown to the user.
        Log.e(TAG, "showTip: " + msg);
    }

    @Override
    public void loadFailure(String errorMsg) {
        // Checks the activity because the request can fail after the fragment has left it.
        if (getActivity() != null) Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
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
