/*
 * Shows one guide's contact card, built from a Guide_Detail.DataBean that the starting Intent
 * carries as the serializable extra "model". onCreate first binds the views through InitView. It
 * then copies name, final city, interests, order count and score into them and starts an
 * asynchronous avatar load. onClick works off the same stored bean: back closes the screen, while
 * chat and phone both use the guide's phone number.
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
import qw.kuawu.qw.model.base.IBaseModel;

public class TripContactGuideActivity extends Activity implements View.OnClickListener{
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
     * Guide shown on the card; set once in onCreate from the Intent extra and read again by
     * onClick for the chat and call actions.
     */
    Guide_Detail.DataBean guideInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_contacts_guide);
        InitView();
        // This has to come after InitView, because every setter below writes into views that
        // InitView looks up.
        guideInfo= (Guide_Detail.DataBean) getIntent().getSerializableExtra("model");
        // Without the extra, the text and image views keep whatever the layout defines.
        if(guideInfo!=null){
            String username=guideInfo.getUsername();
            String city=guideInfo.getFinalcity();
            Double db_score=guideInfo.getEvaluateScore();
            String interst=guideInfo.getIntrested();
            Log.e(TAG, "onGetData: 兴趣："+interst);
            Log.e(TAG, "onGetData: 姓名："+username+"db_score:"+db_score+"score:"+"头像：http://www.travel-site.example"+guideInfo.getHeader());
            txt_name.setText(username);
            txt_address.setText(city);
            txt_feature.setText(interst);
            // The count is wrapped in the label text, so an order count of 12 shows as 已接单12单.
            txt_num.setText("已接单"+guideInfo.getOrderCount()+"单");
            // intValue truncates rather than rounds. An evaluate score of 4.7 becomes 4, shown as
            // 4分 and as four marked stars.
            int score=db_score.intValue();
            txt_score.setText(score+"分");
            starBar.setIntegerMark(true);
            starBar.setStarMark(score);
            Log.e(TAG, "onGetData: 姓名："+username+"db_score:"+db_score+"score:"+score+"头像：http://www.travel-site.example"+guideInfo.getHeader());
            // The avatar is decoded for a 180 by 180 target in RGB_565, which uses two bytes per
            // pixel instead of four, and the bitmap is kept in the memory cache.
            ImageSize mImageSize = new ImageSize(180, 180);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    //缓存到内存
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片格式为RGB565
                    .build();
            // The header value is a path appended to the site's base address. loadImage is
            // asynchronous, so the avatar appears only when the listener fires, after onCreate has
            // returned.
            ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS+guideInfo.getHeader(), mImageSize, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // Only the success callback is overridden, so on a failed load the avatar view
                    // keeps its layout image.
                    img_touxiang.setImageBitmap(loadedImage);
                }
            });
        }

    }

    /**
     * Looks up every view in trip_contacts_guide and registers this activity as the click listener
     * for back, chat and phone. Each cast assumes the layout id has that view type.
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
                // Opened without a guide (e.g. an order no guide has taken yet), there is no one
                // to chat with or call.
                if (guideInfo == null) break;
                Bundle bundle =new Bundle();
                // The chat screen receives the guide's phone number under the key username.
                bundle.putString("username",guideInfo.getPhone());
                Intent intent=new Intent(this,MessageChatActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.img_phone:
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only when the app holds the CALL_PHONE permission.
                if (guideInfo == null) break;
                Uri uri = Uri.parse("tel:" + guideInfo.getPhone());
                Intent intent1=new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent1);
                break;
        }
    }
}
