/*
 * The invite-friends screen, with a bottom share menu and a link to the rules screen. onCreate
 * binds the back icon, share control and rules row, then builds the share PopupWindow once. Every
 * tap on share reuses that window. All clicks, including the four share rows inside the popup, go
 * to the single onClick switch. That switch only handles back, share and the rules row.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import qw.kuawu.qw.R;

public class MeInviteActivity extends Activity implements View.OnClickListener{
    ImageView img_back;
    TextView txt_share;
    RelativeLayout rel_read_rule,rel_qq,rel_weibo,rel_weixin,rel_copy;
    private PopupWindow mPopupWindow;//弹出的菜单窗口
    private View mPopView;//菜单的布局
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_invite_friends);
        InitView();
        InitPopWindow();
    }

    public void InitView(){
        img_back = (ImageView)findViewById(R.id.img_back);
        rel_read_rule=  (RelativeLayout)findViewById(R.id.rel_read_rule);
        txt_share = (TextView)findViewById(R.id.txt_share);
        rel_read_rule.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_share.setOnClickListener(this);
    }

    /**
     * Must run after setContentView, since showing the popup later needs txt_share attached to the
     * window.
     */
    public void InitPopWindow(){
        mPopView = LayoutInflater.from(this).inflate(R.layout.share_news_pop,null);
        rel_weixin = (RelativeLayout) mPopView.findViewById(R.id.rel_weixin);
        rel_qq = (RelativeLayout) mPopView.findViewById(R.id.rel_qq);
        rel_weibo = (RelativeLayout) mPopView.findViewById(R.id.rel_weibo);
        rel_copy = (RelativeLayout) mPopView.findViewById(R.id.rel_copy);

        // The share rows use this activity as their listener. onClick has no cases for their ids,
        // so tapping them leaves the popup open and does nothing.
        rel_weixin.setOnClickListener(this);
        rel_qq.setOnClickListener(this);
        rel_weibo.setOnClickListener(this);
        rel_copy.setOnClickListener(this);

        // Full width and content height; the final true makes the window focusable so it can take
        // touches and Back.
        mPopupWindow  = new PopupWindow(mPopView, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT,true);
        // A background drawable is set so that touches outside the window can dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        //设置点击其他区域关闭外部弹窗
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_share:
                //弹出选则对话框
                mPopupWindow.showAtLocation(txt_share, Gravity.BOTTOM,0,0);
                break;
            case R.id.rel_read_rule:
                Intent readrule = new Intent(this,MeReadRuleActivity.class);
                startActivity(readrule);
                break;
        }
    }
}
