/*
 * Shows the "me" tab: a header with the user's picture, nickname and phone, and a set of rows that
 * open the other "me" screens. On each resume it asks UserTouristDaoPresenter for the profile, and
 * onGetData keeps the profile in personInfo and fills the header. personInfo is shared with
 * onClick: the edit row and the apply-as-guide row do nothing until a profile has arrived.
 * Mine_Guide_Fragment extends this class, swapping the layout through layout() and handling its
 * own row before falling back to onClick here.
 */
package qw.kuawu.qw.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.mine.MeCommonTravlListActivity;
import qw.kuawu.qw.View.mine.MeCouponActivity;
import qw.kuawu.qw.View.mine.MeEditPersonActivity;
import qw.kuawu.qw.View.mine.MeHelpFeedbackActivity;
import qw.kuawu.qw.View.mine.MeInviteActivity;
import qw.kuawu.qw.View.mine.MeLoveActivity;
import qw.kuawu.qw.View.mine.MeSettingActivity;
import qw.kuawu.qw.View.mine.MeToolsActivity;
import qw.kuawu.qw.View.mine.MeTouristNotRealNameAsGuideActivity;
import qw.kuawu.qw.View.mine.MeTouristRealNameAsGuideActivity;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.user.PersonInfo;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * 游客版我的: the profile header from the server and a row for each "me" screen.
 */
public class Mine_Tourist_Fragment extends Fragment implements View.OnClickListener, IUserTouristDaoView {
    private static final String TAG = "Mine_Tourist_Fragment";
    /**
     * Null until the first profile reply; protected so the guide tab can read it as well.
     */
    protected PersonInfo.DataBean personInfo;
    private ImageView img_header;
    private TextView txt_nickname, txt_phone;

    /** The layout; the guide's tab has its own. */
    protected int layout() {
        return R.layout.mine_tourist_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout chosen by layout(), so the guide tab gets its own view while the
        // code below is shared.
        View view = inflater.inflate(layout(), container, false);
        img_header = (ImageView) view.findViewById(R.id.img_header);
        txt_nickname = (TextView) view.findViewById(R.id.txt_nickname);
        txt_phone = (TextView) view.findViewById(R.id.txt_phone);
        ViewGroup rows = (ViewGroup) view.findViewById(R.id.mine_rows);
        // Every direct child of mine_rows clicks into onClick, so a row added to that container in
        // a layout needs only a case there.
        for (int i = 0; i < rows.getChildCount(); i++) rows.getChildAt(i).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token stored at login, or null when there is none; it is sent as it is.
        String token = getActivity().getSharedPreferences("myinfo", Context.MODE_PRIVATE).getString("token", null);
        // A new presenter on each resume, so coming back from the edit screen fetches the profile
        // again. The type 1 is not checked in onGetData.
        new UserTouristDaoPresenter(this).UserQueryPersonInfo(getActivity(), 1, token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_edit_person:
                // Before the profile arrives a tap on this row does nothing.
                if (personInfo != null) {
                    startActivityForResult(new Intent(getActivity(), MeEditPersonActivity.class).putExtra("info", personInfo), 1);
                }
                break;
            case R.id.txt_love:
                startActivity(new Intent(getActivity(), MeLoveActivity.class));
                break;
            case R.id.txt_coupon:
                startActivity(new Intent(getActivity(), MeCouponActivity.class));
                break;
            case R.id.txt_travellers:
                startActivity(new Intent(getActivity(), MeCommonTravlListActivity.class));
                break;
            case R.id.txt_invite:
                startActivity(new Intent(getActivity(), MeInviteActivity.class));
                break;
            case R.id.txt_help:
                startActivity(new Intent(getActivity(), MeHelpFeedbackActivity.class));
                break;
            case R.id.txt_setting:
                startActivity(new Intent(getActivity(), MeSettingActivity.class));
                break;
            case R.id.txt_tools:
                startActivity(new Intent(getActivity(), MeToolsActivity.class));
                break;
            case R.id.txt_as_guide:
                if (personInfo != null) {
                    // Picks the real-name screen when the profile's check flag is true, and the
                    // not-real-name screen otherwise.
                    Class<?> screen = personInfo.isCheck() ? MeTouristRealNameAsGuideActivity.class : MeTouristNotRealNameAsGuideActivity.class;
                    startActivity(new Intent(getActivity(), screen).putExtra("model", personInfo));
                }
                break;
        }
    }

    @Override
    public void onGetData(String result, int type) {
        PersonInfo info = new Gson().fromJson(result, PersonInfo.class);
        // A reply without a profile, or one that arrives after the view is gone, changes nothing.
        if (info.getData() == null || getView() == null) return;
        personInfo = info.getData();
        // Falls back to username when the nickname is null; an empty nickname is still shown as it
        // is.
        txt_nickname.setText(personInfo.getNickname() != null ? personInfo.getNickname() : personInfo.getUsername());
        txt_phone.setText(personInfo.getPhone());
        if (personInfo.getHeader() != null) {
            // header is a path, so the server address goes in front of it; with no header the
            // image keeps what it showed before.
            ImageLoader.getInstance().displayImage(IBaseModel.SERVER_ADDRESS + personInfo.getHeader(), img_header);
        }
    }

    @Override
    public void showTip(String msg) {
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
    public void onUpdatePassword(int type) {
    }
}
