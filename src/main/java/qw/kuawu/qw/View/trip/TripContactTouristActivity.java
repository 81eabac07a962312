/*
 * Shows a contact card for the person described by a Guide_Detail.DataBean, which arrives as the
 * serializable extra "model", using the trip_contacts_tourist layout. The flow matches the guide
 * card: InitView binds views and click handling, onCreate fills name, city, interests and avatar,
 * and onClick uses the stored bean's phone for chat and calling. Unlike the guide card, onCreate
 * never writes the score, the order count or a star mark, so those views keep the layout's
 * contents.
 */
package qw.kuawu.qw.View.trip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StarBar;
import qw.kuawu.qw.View.MessageChatActivity;
import qw.kuawu.qw.bean.user.Guide_Detail;
import qw.kuawu.qw.runtimepermissions.PermissionsManager;
import qw.kuawu.qw.model.base.IBaseModel;

public class TripContactTouristActivity extends Activity implements View.OnClickListener{
    private static final String TAG = "TripContactGuideActivit";
    //返回
    ImageView img_back;
    //聊天
    ImageView img_chat;
    //电话
    ImageView img_phone;
    //导游评价:星级
    StarBar starBar;
    //导游地址
    TextView txt_address;
    //导游特色
    TextView txt_feature;
    //导游名字
    TextView txt_name;
    //已接单
    TextView txt_num;
    //分数
    TextView txt_score;
    //头像
    ImageView img_touxiang;
    /**
     * Person shown on the card; set once in onCreate from the Intent extra, then read by onClick
     * for the phone number.
     */
    Guide_Detail.DataBean guideInfo;
    PermissionsManager permissionsManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_contacts_tourist);
        InitView();
        // Read after InitView so that the views exist before the values below are written into
        // them.
        guideInfo= (Guide_Detail.DataBean) getIntent().getSerializableExtra("model");
        if(guideInfo!=null){
            String username=guideInfo.getUsername();
            // This card reads getCity, whereas the guide card shows getFinalcity.
            String city=guideInfo.getCity();
            String interst=guideInfo.getIntrested();
            Log.e(TAG, "onGetData: 兴趣："+interst);

            txt_name.setText(username);
            txt_address.setText(city);
            txt_feature.setText(interst);
            // Only switches the star bar to whole-star mode. No mark is applied anywhere on this
            // screen.
            starBar.setIntegerMark(true);
            ImageSize mImageSize = new ImageSize(180, 180);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    //缓存到内存
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片格式为RGB565
                    .build();
            // The getHeader path is appended to the site's base address and decoded at 180 by 180
            // in RGB_565. The image arrives after onCreate has returned.
            ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS+guideInfo.getHeader(), mImageSize, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // Runs only on a successful load; a failure leaves the avatar view unchanged.
                    img_touxiang.setImageBitmap(loadedImage);
                }
            });
        }

    }

    /**
     * Binds the views of trip_contacts_tourist and makes this activity the listener for the back,
     * chat and phone images.
     */
    public void InitView(){
        img_back= (ImageView) findViewById(R.id.img_back);
        img_chat= (ImageView) findViewById(R.id.img_chat);
        img_phone= (ImageView) findViewById(R.id.img_phone);
        starBar= (StarBar) findViewById(R.id.starBar);
        txt_address= (TextView) findViewById(R.id.txt_address);
        txt_name= (TextView) findViewById(R.id.txt_name);
        txt_num= (TextView) findViewById(R.id.txt_num);
        txt_score= (TextView) findViewById(R.id.txt_score);
        img_touxiang= (ImageView) findViewById(R.id.img_touxiang);
        txt_feature= (TextView) findViewById(R.id.txt_feature);
        img_chat.setOnClickListener(this);
        img_phone.setOnClickListener(this);
        img_back.setOnClickListener(this);
        starBar.setIntegerMark(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_chat:
                Bundle bundle =new Bundle();
                // MessageChatActivity receives the phone number under the key username.
                bundle.putString("username",guideInfo.getPhone());
                Intent intent=new Intent(this,MessageChatActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.img_phone:
                // ACTION_CALL places the call immediately, which Android permits only with the
                // CALL_PHONE permission.
                Uri uri = Uri.parse("tel:" + guideInfo.getPhone());
                Intent intent1=new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent1);
                break;
        }
    }
}
