/*
 * Builds the chat requests. User lookup and history are GETs with query strings, while message
 * backup and sending are POSTs of form fields to the same Chat_Backup path. The token travels
 * three ways: through the GET token overload for user lookup, as a form field in both POSTs, and
 * as a "Cookie" query parameter for history.
 */
package qw.kuawu.qw.model.message;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.Utils.http.RequestParams;
import qw.kuawu.qw.model.base.BaseModel;

public class MessageChatModel extends BaseModel implements IMessageChatModel {

    @Override
    public void getChatUserInfo(Context context, int requestCode, String phone, String token, HttpRequestCallback callback) {
        sendGetRequest(context,requestCode,Chat_User+"?phone="+phone,token,callback);
    }

    @Override
    public void getMessageList( Context context, int requestCode, String token, HttpRequestCallback callback) {
        // The token travels as the form field "Cookie", as with the backup of a message.
        RequestParams params=new RequestParams();
        params.putString("Cookie",token);
        sendPostRequest(context,requestCode,Chat_Backup,params,callback);
    }

    @Override
    public void getMessageChat( Context context, int requestCode, String receiverPhone, String receiverEmail, String content, String sendTime, String token, HttpRequestCallback callback) {
        RequestParams params=new RequestParams();
        params.putString("Cookie",token);
        params.putString("receiverPhone",receiverPhone);
        params.putString("receiverEmail",receiverEmail);
        params.putString("content",content);
        params.putString("sendtime",sendTime);
        // Differs from getMessageList only by the receiver, content and time fields; the time key
        // is the lowercase "sendtime".
        sendPostRequest(context,requestCode,Chat_Backup,params,callback);
    }

    @Override
    public void getMessageChatRecord(Context context, int requestCode, String receiverPhone, String receiverEmail, int page, int size, String token, HttpRequestCallback callback) {
        // For page 1 and size 20 the query ends "&pageIndex=1&pageSize=20&Cookie=" followed by the
        // token. getAbsUrl logs only the part before '?'.
        sendGetRequest(context,requestCode,
                       Chat_History+
                       "?receiverPhone="+receiverPhone+
                       "&receiverEmail="+receiverEmail+
                       "&pageIndex="+page+
                       "&pageSize="+size+
                       "&Cookie="+token,
                       callback);
    }
}
