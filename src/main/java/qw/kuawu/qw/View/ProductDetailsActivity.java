/*
 * Shows one guide-type product passed in by the caller and lets the user pick a traveller count
 * from a bottom popup list. Once a login token exists, it forwards the product and count to the
 * booking screen. onCreate reads the intent extras first, because InitView fills the text fields
 * and starts the image load from that object, and then reads the stored token. Taps on the views
 * wired here, on the popup's confirm button and on the share items all go through the single
 * onClick switch on view id. The picker's state lives in the Number and membercount fields: the
 * list's item listener writes them, and the confirm and start branches read them.
 */
package qw.kuawu.qw.View;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import qw.kuawu.qw.Presenter.home.HomeCustomGuideTypePresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.base.BaseShareActivity;
import qw.kuawu.qw.View.home.IHomeMainCustomGuideTypeView;
import qw.kuawu.qw.View.mine.MeLoginRegistActivity;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Guide_Type_List;
import qw.kuawu.qw.bean.home.Home_Sight_List;
import qw.kuawu.qw.model.base.IBaseModel;

public class ProductDetailsActivity extends BaseShareActivity implements View.OnClickListener, IHomeMainCustomGuideTypeView {
    ListView City_Listview;
    ListView listview;
    Button btnStartCustom;
    ImageView imgBack;
    ImageView imgShare;
    TextView txtAddress;
    TextView txtGuideType;
    TextView txtPrice;
    TextView txtDescript;
    TextView txtAttention;
    TextView txtMoneyContain;
    TextView tvValue;
    TextView txtUnit;
    private static final String TAG = "ProductDetailsActivity";
    ImageView imgImage;
    /**
     * Counts taps on the popup list. The shown code never resets it, so after any earlier pick the
     * confirm check passes even if the current popup had none.
     */
    int Number = 0;
    private OptionsPickerView<String> mOptionsPickerView;
    //    出行人数
    int membercount;
    //         分享
    // 分享的弹出层
    private View mPopView;
    // 弹出分享的PopupWindow
    private PopupWindow mPopupWindow;
    /**
     * The last raw response string passed to onGetData.
     */
    String data;
    String guidetypeid;
    TextView txtConfirm;
    RelativeLayout relWeixinFriednd;
    RelativeLayout relWeixin;
    RelativeLayout relQq;
    RelativeLayout relWeibo;
    RelativeLayout relQqkongjian;
    RelativeLayout relCopy;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    //    向导详情数据
    Home_Guide_Type_List.DataBean home_guide_type_list;

    String country;
    /**
     * The login token from the "myinfo" preferences; null means not logged in, and then the start
     * button opens the login screen.
     */
    String token;
    Gson mGson;

    public static IWXAPI api;//微信

    HomeCustomGuideTypePresenter homeCustomGuideTypePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_guide_detail);


        //        获取传过来的对象
        home_guide_type_list = (Home_Guide_Type_List.DataBean) getIntent().getSerializableExtra("model");
        //     获取列表页的参数
        country = getIntent().getStringExtra("country");

        guidetypeid = getIntent().getStringExtra("guidetypeid");
        Log.e(TAG, "onCreate: moedl" + home_guide_type_list);
        // Runs after the extras are read because InitView fills the views from the model extra; if
        // that extra is missing, the fields keep their layout text.
        InitView();
        mOptionsPickerView = new OptionsPickerView<>(this);
        // When no "token" key is stored, token stays null, which onClick treats as logged out.
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);

        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            token = preferences.getString("token", null);
            preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
        }

    }

    /**
     * Looks up the views of home_guide_detail, routes their clicks to onClick and fills the
     * product fields from home_guide_type_list, so the model must be set before this runs.
     */
    public void InitView() {
        btnStartCustom = (Button) findViewById(R.id.btn_start_custom);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgShare = (ImageView) findViewById(R.id.img_share);
        txtAddress = (TextView) findViewById(R.id.txt_address);
        txtGuideType = (TextView) findViewById(R.id.txt_guide_type);
        txtPrice = (TextView) findViewById(R.id.txt_price);
        txtDescript = (TextView) findViewById(R.id.txt_descript);
        txtAttention = (TextView) findViewById(R.id.txt_attention);
        txtMoneyContain = (TextView) findViewById(R.id.txt_money_contain);
        tvValue = (TextView) findViewById(R.id.tv_value);
        txtUnit = (TextView) findViewById(R.id.txt_unit);
//        Listview
        listview = (ListView) findViewById(R.id.listview);
        imgImage = (ImageView) findViewById(R.id.img_image);

        // Only these four views are wired here; txtConfirm gets the same listener when the
        // traveller popup is built.
        btnStartCustom.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);

        tvValue.setOnClickListener(this);

        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_arrow_down);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is first
        // given a 50 by 50 pixel box.
        nav_up.setBounds(0, 0, 50, 50);

        //使用代码设置图片
        tvValue.setCompoundDrawables(null, null, nav_up, null);


//          将数据填入item中
        if (home_guide_type_list != null) {
//          赋值
            txtGuideType.setText(home_guide_type_list.getGuidetypename());
            // Concatenating with an empty string turns the price into text, whatever its type,
            // before it is shown.
            txtPrice.setText("" + home_guide_type_list.getPrice());
            txtDescript.setText(home_guide_type_list.getDescription());
            txtAttention.setText(home_guide_type_list.getAttention());
            txtMoneyContain.setText(home_guide_type_list.getCostdetail());
            txtUnit.setText(home_guide_type_list.getUnit());
//        显示图片
            ImageSize mImageSize = new ImageSize(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // RGB_565 uses two bytes per pixel instead of four, which halves the memory of the
            // detail image; the image is also kept in the memory cache.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // loadImage fetches the bitmap without binding it to a view, so the listener must put
            // the result into imgImage itself. The URL is the server address followed by the
            // model's image path.
            ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS +
                            home_guide_type_list.getImgurl(), mImageSize, options,

                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(
                                String imageUri,
                                View view,
                                Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri,
                                    view,
                                    loadedImage);

                            imgImage.setImageBitmap(loadedImage);

                        }
                    });
        } else {
            Log.e(TAG, "InitView: 得到的model是空的");
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//返回
            case R.id.img_back:
                finish();

                break;
            case R.id.tv_value:
                // The popup offers traveller counts 1 to 6 as strings; the item listener parses
                // the chosen one back to an int.
                ArrayList<String> list = new ArrayList<>();
                list.add("1");
                list.add("2");
                list.add("3");
                list.add("4");
                list.add("5");
                list.add("6");

//                子布局
                mPopView = LayoutInflater.from(this).inflate(R.layout.listview, null);

                // The list and the confirm button come from the freshly inflated popup layout, so
                // they are replaced each time the popup opens.
                City_Listview = (ListView) mPopView.findViewById(R.id.product_listview);
                txtConfirm = (TextView) mPopView.findViewById(R.id.txt_confirm);
                txtConfirm.setOnClickListener(this);
//          弹出选择区域:
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, list);
//                将adapter添加到Listview中
                City_Listview.setAdapter(adapter);
//            注册一个listview的点击事件
                City_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Any tap raises Number, which the confirm branch reads to tell whether a
                        // choice was made. membercount holds the last value tapped: tapping the
                        // third row sets it to 3 and shows 3.
                        Number++;
                        Log.e(TAG, "onItemClick: 你选择的是" + list.get(position));
                        membercount = Integer.parseInt(list.get(position));
//                        将点击的数据添加到tv_value
                        tvValue.setText("" + membercount);
                    }
                });
//                弹出菜单
                mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, 400, true);
                // The popup is rebuilt on every tap with a fixed height of 400 pixels and takes
                // focus; a background is set so that outside touches can close it. IsShowing then
                // shows it, because the new window is not showing yet.
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.update();
                IsShowing();
                break;
            case R.id.btn_start_custom:
//                进行判断，是否选择出行人数
                if (!tvValue.getText().toString().equals("开始出行人数") && !tvValue.getText().toString().equals("请选择出行人数")) {
                    // Reached only when tvValue shows a picked count rather than either
                    // placeholder text; otherwise the tap does nothing.
                    if (token == null) {
                        Toast.makeText(ProductDetailsActivity.this, "你还未登录,请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ProductDetailsActivity.this, MeLoginRegistActivity.class);
                        startActivity(intent);
                    } else {
                        // The booking screen gets the same model, country and guide type id this
                        // screen received, plus the chosen count.
                        Intent intent = new Intent(ProductDetailsActivity.this, HomeGuideConstActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("model", home_guide_type_list);
                        mBundle.putString("country", country);
                        mBundle.putInt("membercount", membercount);
                        mBundle.putString("guidetypeid", guidetypeid);
                        intent.putExtras(mBundle);
                        Log.e(TAG, "onClick: 上传" + home_guide_type_list  + "guidetypeid:" + guidetypeid);

                        startActivity(intent);
                    }

                }

                break;
            case R.id.img_share:
//                分享
                ShowPopWindow();

                break;
            case R.id.txt_confirm:
//              点击之后，将弹框消失，然后更改状态：
                Log.e(TAG, "onClick: " + Number);
                // With no recorded pick the popup stays open, and tvValue switches to the second
                // placeholder, which still blocks the start button.
                if (Number == 0) {
                    tvValue.setText("请选择出行人数");
                    Toast.makeText(ProductDetailsActivity.this, "请进行选择", Toast.LENGTH_SHORT).show();
                } else {
                    // A pick restyles the start button as active, and IsShowing closes the popup,
                    // since it is showing at this point.
                    btnStartCustom.setTextColor(Color.parseColor("#EEEEEE"));
                    btnStartCustom.setBackgroundResource(R.mipmap.btn_pay_confirm);
                    tvValue.setText("" + membercount);
                    IsShowing();
                }
                break;
//            微信朋友圈
            case R.id.rel_weixin_friednd:
                // Each share item maps to one SHARE_MEDIA target, which is passed to initStyles.
                initStyles(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
//            微信
            case R.id.rel_weixin:
                initStyles(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rel_qq:
//                QQ
                initStyles(SHARE_MEDIA.QQ);
                break;
            case R.id.rel_weibo:
//                微博
                initStyles(SHARE_MEDIA.SINA);
                break;
            case R.id.rel_qqkongjian:
//                QQ空间
                initStyles(SHARE_MEDIA.QZONE);
                break;
            case R.id.rel_copy:
//               复制
                copy();
                break;

            default:

                break;
        }

    }

    /**
     * Toggles the popup: it dismisses the popup when shown and otherwise shows it at the bottom of
     * the window that holds mPopView. mPopupWindow must already exist; both callers are reached
     * only after the tvValue branch has built it.
     */
    private void IsShowing() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(mPopView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Builds a tag from the type followed by the current millisecond count, such as "img" plus the
     * time, or the time alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void showTip(String msg) {
    }

    @Override
    public void onGetData(String result, int type) {
        // Keeps the raw result in data and warns only if the device is offline when the result
        // arrives; the type argument is not read.
        Log.e(TAG, "onGetData: 向导详情：" + result.toString());
        data = result.toString();
        if (!HttpUtil.isNetworkAvailable(ProductDetailsActivity.this)) {
            Toast.makeText(ProductDetailsActivity.this, "无网络，请检查你的网络设置", Toast.LENGTH_SHORT).show();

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
    public void GetGuideTypeList(Result<List<Home_Sight_List>> result) {

    }

    @Override
    public void GetGuideTypeDetail(Result<List<Home_Sight_List>> result) {

    }

}
