/*
 * Sends chat requests (backup, history page, message list, chat-user lookup) through a single
 * model and relays each outcome to the view. Each public method passes the model an anonymous
 * callback that opens the view's loading dialog on start and closes it on finish. On a parsed
 * response it shows the result's message as a tip, and on raw data it forwards the text with its
 * business type to the view's onGetData. Failures are only logged, so the view receives no tip or
 * data for them.
 */
package qw.kuawu.qw.Presenter.message;

import android.content.Context;
import android.util.Log;

import okhttp3.Call;

import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.message.IMessageChatView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.model.message.IMessageChatModel;
import qw.kuawu.qw.model.message.MessageChatModel;

public class MessageChatPresenter {
    private static final String TAG ="MessageChatPresenter" ;
    /**
     * Set once in the constructor and shared by every callback; requests reach the view only
     * through this reference.
     */
    private IMessageChatView messageChatView ;
    private IMessageChatModel messageChatModel ;

    public MessageChatPresenter (IMessageChatView messageChatView){
        this.messageChatView = messageChatView ;
        // The model is built here, not passed in, so all four request methods go through this one
        // instance.
        messageChatModel = new MessageChatModel() ;
    }

    /**
     * The Cookie comes second here but is handed to the model last, after sendtime, matching the
     * model's parameter order.
     */
    public void Chat_Backup(Context context, final int type, String Cookie, String receiverPhone, String receiverEmail, String content, String sendtime){
        messageChatModel.getMessageChat(context, type, receiverPhone, receiverEmail, content, sendtime, Cookie, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                Log.e(TAG, "onResponse: ");
                // userResult must be non-null here, since getMsg is called on it directly.
                messageChatView.showTip(userResult.getMsg());
            }

            @Override
            public void onGetData(String t, int bizType) {
                // t must be non-null, because calling toString on a null String throws before
                // anything reaches the view.
                messageChatView.onGetData(t.toString(), bizType) ;
                Log.e(TAG, "onGetData 聊天备份 "+t.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                // The error is dropped after logging, so no tip is shown for a failed request.
                Log.e(TAG, "onFailure: ");
            }

            @Override
            public void onStart() {
                // Each request opens the dialog itself; if two requests overlap, whichever
                // finishes first calls closeLoadingDialog while the other is still running.
                messageChatView.showLoadingDialog();
                Log.e(TAG, "onStart: ");
            }

            @Override
            public void onFinish() {
                messageChatView.closeLoadingDialog();
                Log.e(TAG, "onFinish: ");
            }
        });
    }

    /**
     * pageIndex and pageSize are passed to the model unchanged, so any paging bounds are left to
     * the model or the server.
     */
    public void Chat_History_Record(Context context, final int type, String receiverPhone, String receiverEmail, int pageIndex, int pageSize, String token, String sendtime){
        messageChatModel.getMessageChatRecord(context, type, receiverPhone, receiverEmail, pageIndex, pageSize, token, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                Log.e(TAG, "onResponse: ");
                messageChatView.showTip(userResult.getMsg());
            }

            @Override
            public void onGetData(String t, int bizType) {
                // History pages arrive as raw text; the view tells the results apart by bizType,
                // since all four requests feed the same onGetData.
                messageChatView.onGetData(t.toString(), bizType) ;
                Log.e(TAG, "onGetData 聊天历史记录 "+t.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "onFailure: ");
            }

            @Override
            public void onStart() {
                messageChatView.showLoadingDialog();
                Log.e(TAG, "onStart: 聊天历史记录");
            }

            @Override
            public void onFinish() {
                messageChatView.closeLoadingDialog();
                Log.e(TAG, "onFinish: 聊天历史记录");
            }
        });
    }

    /**
     * The user's backed-up messages, the user known by the token.
     */
    public void Chat_Message_List(Context context, final int type, String token){
        // Only the token identifies the user here; no phone or email is sent.
        messageChatModel.getMessageList(context, type, token, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                Log.e(TAG, "onResponse: 消息列表");
                messageChatView.showTip(userResult.getMsg());
            }

            @Override
            public void onGetData(String t, int bizType) {
                messageChatView.onGetData(t.toString(), bizType) ;
                Log.e(TAG, "onGetData 消息列表 "+t.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "onFailure: ");
            }

            @Override
            public void onStart() {
                messageChatView.showLoadingDialog();
                Log.e(TAG, "onStart: 消息列表");
            }

            @Override
            public void onFinish() {
                messageChatView.closeLoadingDialog();
                Log.e(TAG, "onFinish: 消息列表");
            }
        });
    }

    /**
     * Fetches the chat partner's details by phone, authorised by the token, and reports them
     * through the same tip, data and dialog calls as the other requests.
     */
    public void Chat_UserInfo(Context context, final int type, String phone, String token){
        messageChatModel.getChatUserInfo(context, type, phone, token ,new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                Log.e(TAG, "onResponse: 聊天用户");
                messageChatView.showTip(userResult.getMsg());
            }

            @Override
            public void onGetData(String t, int bizType) {
                messageChatView.onGetData(t.toString(), bizType) ;
                Log.e(TAG, "onGetData 聊天用户 "+t.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                // As in the other requests, failure is only logged.
                Log.e(TAG, "onFailure: ");
            }

            @Override
            public void onStart() {
                messageChatView.showLoadingDialog();
                Log.e(TAG, "onStart: 聊天用户");
            }

            @Override
            public void onFinish() {
                messageChatView.closeLoadingDialog();
                Log.e(TAG, "onFinish: 聊天用户");
            }
        });
    }
}
