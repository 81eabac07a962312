/*
 * Shows a list of chat conversations and turns taps on a row's buttons into a phone call, a text
 * message or the chat screen. The constructors read text colours and sizes from XML attributes; a
 * later init call with the conversations builds the adapter, hands it those styles and attaches
 * it. refresh posts a message to an internal handler so the adapter redraws on that handler's
 * thread, and filter passes a query to the adapter's filter. A button tap first records the row's
 * peer id and action type in fields, and the confirmation dialog's button handler then reads both,
 * so the two calls share that state.
 */
package qw.kuawu.hyphenate.easeui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import qw.kuawu.hyphenate.easeui.adapter.EaseConversationAdapter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.MessageChatActivity;
import qw.kuawu.qw.bean.message.Chat_UserInfo;

/**
 * conversation list
 */
public class EaseConversationList extends ListView implements com.bigkoo.alertview.OnItemClickListener, OnDismissListener, EaseConversationAdapter.MyClickListener {

    private static final String TAG = "EaseConversationList";
    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    protected final int MSG_REFRESH_ADAPTER_DATA = 0;

    /**
     * Kept for building the adapter and dialogs and for starting activities from taps.
     */
    protected Context context;
    protected EaseConversationAdapter adapter;

    protected int primaryColor;
    protected int secondaryColor;
    protected int timeColor;
    protected int primarySize;
    protected int secondarySize;
    protected float timeSize;

    protected List<EMConversation> conversations = new ArrayList<EMConversation>();
    protected List<EMConversation> passedListRef = null;

    private EaseConversationListHelper conversationListHelper;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Built with no Looper argument, so it runs on the thread that created the view, normally the
     * UI thread; refresh may therefore be called from other threads while notifyDataSetChanged
     * still runs here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_REFRESH_ADAPTER_DATA:
                    // adapter stays null until the list-taking init has run, so a refresh before
                    // that does nothing.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
        primaryColor = ta.getColor(R.styleable.EaseConversationList_cvsListPrimaryTextColor, getResources().getColor(R.color.list_itease_primary_color));
        secondaryColor = ta.getColor(R.styleable.EaseConversationList_cvsListSecondaryTextColor, getResources().getColor(R.color.list_itease_secondary_color));
        timeColor = ta.getColor(R.styleable.EaseConversationList_cvsListTimeTextColor, getResources().getColor(R.color.list_itease_secondary_color));
        // A size of 0 means none was given in XML; these values are only passed on to the adapter
        // in init.
        primarySize = ta.getDimensionPixelSize(R.styleable.EaseConversationList_cvsListPrimaryTextSize, 0);
        secondarySize = ta.getDimensionPixelSize(R.styleable.EaseConversationList_cvsListSecondaryTextSize, 0);
        timeSize = ta.getDimension(R.styleable.EaseConversationList_cvsListTimeTextSize, 0);
        // The TypedArray is pooled, so it must be recycled once every attribute has been read.
        ta.recycle();
    }

    /**
     * init adapter
     *
     * @param conversationList
     */
    public void init(List<EMConversation> conversationList, List<Chat_UserInfo.DataBean> userInfo) {
        // Passes a null helper, so any helper already set is kept.
        this.init(conversationList, null, userInfo);
    }

    /**
     * init adapter
     *
     * @param conversationList
     */
    public void init(List<EMConversation> conversationList,
                     EaseConversationListHelper helper, List<Chat_UserInfo.DataBean> list) {
        // The field holds the caller's list itself, not a copy; a null list fails at size() below.
        conversations = conversationList;

        // A helper set earlier through setConversationListHelper survives an init call that passes
        // none.
        if (helper != null) {
            this.conversationListHelper = helper;
        }
        // Leaves username set to the last conversation's id, or unchanged for an empty list;
        // clickListener overwrites it before any dialog uses it.
        for (int i = 0; i < conversationList.size(); i++) {

            username = conversationList.get(i).conversationId();

        }
        // This view is passed as the click listener, so row button taps arrive in clickListener;
        // the style values were already read by the constructors.
        adapter = new EaseConversationAdapter(context, 0, conversationList, this, list);
        adapter.setCvsListHelper(conversationListHelper);
        adapter.setPrimaryColor(primaryColor);
        adapter.setPrimarySize(primarySize);
        adapter.setSecondaryColor(secondaryColor);
        adapter.setSecondarySize(secondarySize);
        adapter.setTimeColor(timeColor);
        adapter.setTimeSize(timeSize);
        setAdapter(adapter);
    }

    /**
     * Reads through the adapter, so init must have run first.
     */
    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * Queues at most one refresh: while a refresh message is still pending, further calls add
     * nothing, so a burst of calls leads to one notifyDataSetChanged.
     */
    public void refresh() {
        if (!handler.hasMessages(MSG_REFRESH_ADAPTER_DATA)) {
            handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
        }
    }

    /**
     * The adapter's Filter does the work off the calling thread and publishes its result later;
     * init must have run first.
     */
    public void filter(CharSequence str) {
        adapter.getFilter().filter(str);
    }

    /**
     * Shared between the two click steps: set in clickListener, read in onItemClick when the
     * dialog's button is pressed.
     */
    String username;
    int click_type;

    @Override
    public void clickListener(View v, int type) {
        click_type = type;
        // The button's tag is its row's position: the row's peer is the one to call, text or chat with.
        username = getItem((Integer) v.getTag()).conversationId();
        Log.e(TAG, "clickListener: " + click_type);
        // Type 0 asks to confirm a call and type 1 a text message, and both dialogs report back to
        // onItemClick; type 2 opens the chat screen at once with the peer id under the key
        // username.
        switch (type) {
            case 0:
                mAlertView = new AlertView("", "拨打电话？", "取消",
                        new String[]{"拨打"}, null, context, AlertView.Style.Alert, EaseConversationList.this)
                        .setCancelable(true).setOnDismissListener(this);
                mAlertView.show();
                break;
            case 1:
                mAlertView = new AlertView("", "发送消息？", "取消",
                        new String[]{"发送"}, null, context, AlertView.Style.Alert, EaseConversationList.this)
                        .setCancelable(true).setOnDismissListener(this);
                mAlertView.show();
                break;
            case 2:
                Intent intent = new Intent(context, MessageChatActivity.class);
                intent.putExtra("username", username);
                Log.e(TAG, "onItemClick: " + username + "名字：");
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    private AlertView mAlertView;

    @Override
    public void onItemClick(Object o, int position) {
        // Position -1 dismisses the dialog; 0 is the single action button each dialog offers, and
        // click_type picks what it does.
        switch (position) {
            case -1:
                mAlertView.dismiss();
                break;
            case 0:
                if (click_type == 0) {
                    // The conversation id is used directly as the number, e.g. id 5550100 gives
                    // tel:5550100; ACTION_CALL places the call without a dialer step and needs the
                    // CALL_PHONE permission.
                    Uri uri = Uri.parse("tel:" + username);
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    context.startActivity(intent);
                } else if (click_type == 1) {
                    // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the id;
                    // it sends nothing by itself.
                    Uri uri = Uri.parse("smsto:" + username);
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    context.startActivity(sendIntent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * set helper for processing the data in conversation list
     *
     * @param conversationHelper
     */
    public void setConversationListHelper(EaseConversationListHelper conversationHelper) {
        // Only adapters built by a later init get this helper; an adapter already created keeps
        // the one it was given.
        conversationListHelper = conversationHelper;
    }

    /**
     * the helper that helps to process the data in conversation list
     */
    public interface EaseConversationListHelper {
        /**
         * process data for each item of conversation list
         *
         * @param message
         * @return
         */
        String onSetItemSecondaryText(EMMessage message);
    }
}
