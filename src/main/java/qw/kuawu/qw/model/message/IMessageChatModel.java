/*
 * Contract for chat traffic: backing up or sending a message, paging through the history with one
 * receiver, and looking up a user by phone. Each call takes the caller's token and reports through
 * the callback under requestCode.
 */
package qw.kuawu.qw.model.message;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface IMessageChatModel {
    void getMessageList( Context context, int requestCode, String token, HttpRequestCallback callback);

    void getMessageChat( Context context, int requestCode, String receiverPhone, String receiverEmail, final String content, String sendTime, String token, HttpRequestCallback callback);

    /**
     * page and size reach the server as pageIndex and pageSize.
     */
    void getMessageChatRecord( Context context, int requestCode, String receiverPhone, String receiverEmail, final int page, int size, String token, HttpRequestCallback callback);

    void getChatUserInfo( Context context, int requestCode, String phone, String token, HttpRequestCallback callback);
}
