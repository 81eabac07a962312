/*
 * Shows the signed-in user's saved travel companions and lets them pick, add, edit or delete
 * entries. onCreate reads the token from the "myinfo" preferences and asks UserTouristDaoPresenter
 * for the list. The presenter answers through onGetData, and the request code it was given (1
 * query, 2 delete, 3 refresh) chooses the branch. A query response is parsed on a worker thread
 * and handed to ContactsHandleList, which refills contacts_lists and rebuilds the adapter and its
 * row click listener. Ticked rows are copied into the static select_contacts_lists, and the screen
 * then closes with RESULT_OK. Row buttons in the adapter call clickListener to delete or edit, and
 * a RESULT_OK from the add or edit screens triggers a reload.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.utils.HttpUtil;

import java.util.ArrayList;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.order.OrderConfimPayActivity;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.adapter.User_Contacts_Adapter;
import qw.kuawu.qw.bean.user.Contacts;

/**
 * Acts as its own view for the presenter callbacks and as the adapter's row-button listener, so
 * all three flows report back into this one instance.
 */
public class MeCommonTravlListActivity extends Activity implements View.OnClickListener, IUserTouristDaoView, User_Contacts_Adapter.MyClickListener {
    ListView main_listview;
    Button btn_add_people;
    ImageView img_back;
    AutoLinearLayout alf_cantacts;
    private static final String TAG = "MeContactsPeopleAddActivity";
    SharedPreferences sp;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    UserTouristDaoPresenter userTouristDaoPresenter;
    String token;
    boolean isLogin;
    CountDownTimer countDownTimer;
    private int TIME = 60;
    public String country = "86";
    String Str_Contacts_List;
    Gson gson;
    Contacts contacts;
    ArrayList<Contacts.DataBean> contacts_lists;
    /**
     * Never set to false here, so every query response replaces the list instead of appending to
     * it.
     */
    boolean isLoad = true;
    User_Contacts_Adapter user_contacts_adapter;
    /**
     * Static fields outlive this instance and can be read without a reference to it.
     */
    public static Boolean IsSelected;
    /**
     * Replaced with a new empty list in every onCreate, so ticks from an earlier visit to this
     * screen are dropped.
     */
    public static ArrayList<Contacts.DataBean> select_contacts_lists;
    Contacts.DataBean select_contacts;
    int select_position;
    private PopupWindow mPopupWindow;
    private View mPopView;
    /**
     * Passed unchanged to every User_Contacts_Adapter built here.
     */
    int type = 1;
    private static final int REQUESTCODE = 1;
    int select_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_common_travl_list);
        // Defaults to 0 when the caller sends no extra. With 0, one tick picks a contact and
        // closes the screen. With any other value, several rows can be ticked and then confirmed
        // with btn_add_people.
        select_type = getIntent().getIntExtra("select_type", 0);
        Log.e(TAG, "onItemClick: select_type" + select_type);
        // Must run after select_type is read, because initView checks it to hide the confirm
        // button.
        initView();
        gson = new Gson();
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        contacts_lists = new ArrayList<>();
        select_contacts_lists = new ArrayList<>();
        // Bound to the still-empty list so the ListView has an adapter before the first response
        // arrives.
        user_contacts_adapter = new User_Contacts_Adapter(contacts_lists, this, this, type);
        main_listview.setAdapter(user_contacts_adapter);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            // Without a token no query is sent, so the list stays empty and only the toast
            // appears.
            if (token == null) {
                Toast.makeText(MeCommonTravlListActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            } else {
                userTouristDaoPresenter.userTouristCommonContactsQuery(this, 1, token);
            }
        }

    }


    private void initView() {
        main_listview = (ListView) findViewById(R.id.main_listview);
        btn_add_people = (Button) findViewById(R.id.btn_add_people);
        alf_cantacts = (AutoLinearLayout) findViewById(R.id.alf_cantacts);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        alf_cantacts.setOnClickListener(this);
        btn_add_people.setOnClickListener(this);
        if (select_type == 0) {
            btn_add_people.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.alf_cantacts:
                Intent intent = new Intent(this, MeContactsPeopleAddActivity.class);
                String str = "add";
                intent.putExtra("add", str);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.btn_add_people:
                // The intent carries only select_type. The chosen contacts reach the caller
                // through the static select_contacts_lists.
                Intent travl_intent=new Intent(this,OrderConfimPayActivity.class);
                travl_intent.putExtra("select_type",select_type);
                setResult(RESULT_OK,travl_intent);
                finish();
                break;
            case R.id.txt_add_people:
                if (token == null) {
                    Toast.makeText(MeCommonTravlListActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    userTouristDaoPresenter.userTouristCommonContactsQuery(this, 3, token);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showTip(String msg) {

    }

    //刷新界面
    public void notifyDataSetChanged() {
        // Sends a fresh query whose response comes back later through onGetData type 1. The
        // adapter rebuilt below still wraps the current contacts_lists, so the new rows appear
        // only when ContactsHandleList runs.
        userTouristDaoPresenter.userTouristCommonContactsQuery(this, 1, token);
        user_contacts_adapter.notifyDataSetChanged();
        user_contacts_adapter = new User_Contacts_Adapter(contacts_lists, MeCommonTravlListActivity.this, MeCommonTravlListActivity.this, type);
        main_listview.setAdapter(user_contacts_adapter);

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 联系人查询" + result.toString());
        Str_Contacts_List = result.toString();
        // This parsed object is read only by the delete branch. The query branch parses the same
        // text again on its worker thread.
        Contacts contacts = gson.fromJson(result.toString(), Contacts.class);
        // Responses of every type are acted on only if the network is up when the callback runs.
        // Otherwise just a toast is shown.
        if (HttpUtil.isNetworkAvailable(this)) {
            switch (type) {
                case 1://查询
                    Log.e(TAG, "onGetData: 有网络");
                    // Parsing runs off the UI thread, and the result comes back through
                    // ContactsHandleList.
                    Thread sight = new Thread(Contacts_List);
                    sight.start();
                    break;
                case 2://删除
                    if (contacts.isSuccess()) {
                        Toast.makeText(MeCommonTravlListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        break;
                    } else {
                        Toast.makeText(MeCommonTravlListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3://刷新
                    notifyDataSetChanged();
                    break;
            }
        } else {
            Toast.makeText(MeCommonTravlListActivity.this, "当前网络不能用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void onUpdatePassword(int id) {

    }

    /**
     * Reads Str_Contacts_List, so onGetData must store the response before starting this thread.
     */
    Runnable Contacts_List = new Runnable() {
        @Override
        public void run() {
            contacts = gson.fromJson(Str_Contacts_List, Contacts.class);
            Message msg = ContactsHandleList.obtainMessage();
            msg.obj = contacts;
            ContactsHandleList.sendMessage(msg);
        }
    };

    /**
     * Created without an explicit Looper during field initialisation, so it is bound to the
     * activity's main thread. handleMessage may therefore touch contacts_lists and the ListView.
     */
    Handler ContactsHandleList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            contacts = (Contacts) msg.obj;
            if (isLoad == false) {
                contacts_lists.addAll(contacts.getData());
            } else {
                contacts_lists.clear();
                contacts_lists.addAll(contacts.getData());
            }
            Log.e(TAG, "handleMessage:接收的集合大小： " + contacts_lists.size());
            // A new adapter and a new item listener are installed on every response, so each one
            // sees the latest contacts_lists.
            user_contacts_adapter = new User_Contacts_Adapter(contacts_lists, MeCommonTravlListActivity.this, MeCommonTravlListActivity.this, type);
            main_listview.setAdapter(user_contacts_adapter);
            main_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Depends on the adapter storing its ViewHolder as each row's tag.
                    User_Contacts_Adapter.ViewHolder holder = (User_Contacts_Adapter.ViewHolder) view.getTag();
                    /*
                     * 点击每一项就让ChechkBox的状态是原来的相反状态
					 * toggle()函数是可以改变状态的
					 */
                    holder.cb.toggle();
                    Log.e(TAG, "onItemClick: 保存的下标：" + i + "设置：" + holder.cb.isChecked());
                    // The checked state is kept in the adapter's shared map, keyed by row position
                    // i.
                    User_Contacts_Adapter.getIsSelected().put(i, holder.cb.isChecked());
                    IsSelected = User_Contacts_Adapter.getIsSelected().get(i);
                    Log.e(TAG, "onItemClick: 下标：" + i + "是否选中：" + IsSelected);
                    // A change to checked appends a copy; unchecking a row takes its copy out again.
                    if (IsSelected) {
                        select_contacts = new Contacts.DataBean();
                        //身份证件号码
                        String idcard = contacts_lists.get(i).getMemberIDNo();
                        //姓名
                        String name = contacts_lists.get(i).getMembername();
                        //电话
                        String phone = contacts_lists.get(i).getMemberphone();
                        //recoid
                        String recordid = contacts_lists.get(i).getRecordid();
                        String userid = contacts_lists.get(i).getUserid();
                        select_contacts.setUserid(userid);
                        select_contacts.setMemberphone(phone);
                        select_contacts.setMembername(name);
                        select_contacts.setMemberIDNo(idcard);
                        select_contacts.setRecordid(recordid);
                        select_contacts_lists.add(select_contacts);
                        // Single-pick mode: the first ticked contact ends the screen at once with
                        // RESULT_OK.
                        if (select_type == 0) {
                            Intent travl_intent=new Intent(MeCommonTravlListActivity.this,OrderConfimPayActivity.class);
                            travl_intent.putExtra("select_type",select_type);
                            setResult(RESULT_OK,travl_intent);
                            finish();
                        }
                    } else {
                        for (int k = select_contacts_lists.size() - 1; k >= 0; k--) {
                            if (TextUtils.equals(select_contacts_lists.get(k).getRecordid(), contacts_lists.get(i).getRecordid())) {
                                select_contacts_lists.remove(k);
                            }
                        }
                    }
                }
            });
        }
    };

    private void IsShowing() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // 显示PopupWindow
            mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. RESULT_OK from the add screen or the edit
        // screen (both use REQUESTCODE) reloads the list.
        switch (resultCode) {
            case RESULT_OK:
                notifyDataSetChanged();
                break;


        }

    }

    @Override
    public void clickListener(View v, int type) {
        // The adapter tags each row button with its position. The cast unboxes it to an index into
        // contacts_lists.
        select_position = (int) v.getTag();
        Log.e(TAG, "clickListener: 选择联系人的那个下标：" + select_position);
        Log.e(TAG, "clickListener: 那个类型： " + type);
        switch (type) {
            case 0:
                // The server answer comes back as onGetData type 2, which reloads the list on
                // success.
                userTouristDaoPresenter.userTouristCommonContactsdelete(this, 2, contacts_lists.get(select_position).getRecordid(), token);
                break;
            case 1:
                Intent intent = new Intent(this, MeContactsPeopleEditActivity.class);
                intent.putExtra("name", contacts_lists.get(select_position).getMembername());
                intent.putExtra("phone", contacts_lists.get(select_position).getMemberphone());
                intent.putExtra("idcard", contacts_lists.get(select_position).getMemberIDNo());
                // The empty-string prefix always yields a String. A null record id becomes the
                // text "null".
                intent.putExtra("recordid", "" + contacts_lists.get(select_position).getRecordid());
                startActivityForResult(intent, REQUESTCODE);
                break;
        }

    }
}
