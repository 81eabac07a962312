/*
 * Gives share screens a bottom popup of platform rows, a Umeng share of the current page and a
 * clipboard copy, all working from the link stored by initMedia. The subclass handles the rows'
 * clicks and calls initStyles with a platform, or copy. Umeng reports each share's outcome back
 * through the UMShareListener methods here, which show a toast.
 */
package qw.kuawu.qw.View.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import qw.kuawu.qw.R;

/**
 * A screen that shares a link: the share popup (its rows reach the subclass's onClick), a share to
 * a platform through Umeng, and a copy of the link to the clipboard.
 */
public abstract class BaseShareActivity extends Activity implements UMShareListener {
    private String shareUrl;
    private PopupWindow sharePopup;

    /** Shows the share popup at the bottom of the screen, or closes it when it is showing. */
    public void ShowPopWindow() {
        // A second call while the popup is up closes it instead of stacking another one.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            return;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.share_news_pop, null);
        int[] rows = {R.id.rel_weixin_friednd, R.id.rel_weixin, R.id.rel_qq, R.id.rel_qqkongjian, R.id.rel_weibo, R.id.rel_copy};
        // The subclass must implement View.OnClickListener; otherwise this cast throws
        // ClassCastException when the popup opens.
        for (int row : rows) popView.findViewById(row).setOnClickListener((View.OnClickListener) this);
        // Focusable and given a background, so a touch outside or the back key dismisses the
        // popup.
        sharePopup = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        sharePopup.setAnimationStyle(R.style.popwin_anim_style);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** The link that the next share or copy hands on. */
    public void initMedia(String url) {
        shareUrl = url;
    }

    public void initStyles(SHARE_MEDIA platform) {
        // The share text is the activity title; without a link from initMedia, only that text is
        // shared.
        ShareAction share = new ShareAction(this).setPlatform(platform).withText(String.valueOf(getTitle())).setCallback(this);
        if (shareUrl != null) share.withMedia(new UMWeb(shareUrl));
        share.share();
    }

    public void copy() {
        // Copying needs a link from initMedia; without one it only shows a toast.
        if (shareUrl == null) {
            Toast.makeText(this, "暂无可复制的链接", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", shareUrl));
        Toast.makeText(this, "链接已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing is shown when Umeng starts a share; only its outcome gets a toast.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
