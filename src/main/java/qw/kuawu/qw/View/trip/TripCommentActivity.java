/*
 * Lets a logged-in user rate a guide and submit that rating for one order. InitView reads the
 * guide record and the order number from the launching Intent and fills the guide header views. It
 * also wires a radio group and three star bars, and each change writes an integer into evaluateno,
 * serviceno, languageno or knowleadgeno. onCreate then loads the token from the "myinfo"
 * preferences. A commit click sends those fields, the guide's truncated score and the typed text
 * through TripDaoPresenter, and the reply comes back to onGetData as type 1.
 */
package qw.kuawu.qw.View.trip;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import qw.kuawu.qw.Presenter.trip.TripDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StarBar;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.bean.user.Guide_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

public class TripCommentActivity extends Activity implements View.OnClickListener, IOrderView {
    ImageView img_header;
    ImageView img_back;
    TextView txt_commit;
    TextView txt_name;
    TextView txt_feature;
    TextView txt_city;
    TextView txt_score;
    TextView txt_lable;
    EditText edit_commont_content;
    StarBar total_bar;
    TextView txt_cancel;
    TextView txt_num;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    boolean isLogin;
    TripDaoPresenter tripDaoPresenter;
    String token;
    String orderno;
    boolean isLoad = true;
    String evaluatecontent;
    private static final String TAG = "TripCommentActivity";
    RadioGroup feeGroup;
    RadioButton rad_good, rad_general, rad_bad;
    /**
     * Stays 0 until a radio button is checked, so a commit with nothing chosen sends 0.
     */
    int evaluateno = 0;
    /**
     * The user never sets this; InitView copies the guide's existing whole-number score into it.
     */
    int totalno = 0;
    /**
     * Each sub-score stays 0 until its star bar reports a change, and 0 is sent as it stands.
     */
    int serviceno = 0, languageno = 0, knowleadgeno = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_guide);
        // InitView runs before the presenter and the token exist. This order works because its
        // listeners only store values, and nothing is sent until a click, which comes after
        // onCreate returns.
        InitView();
        tripDaoPresenter = new TripDaoPresenter(this);
        // 获取SharedPreferences对象   
        preferences = getSharedPreferences("myinfo",
                MODE_PRIVATE);
        if (preferences != null) {
            // A missing token stays null, and onClick treats null as not logged in.
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
        }
    }

    public void InitView() {
        // Expects a Guide_Detail.DataBean under "model", which TripConductActivity passes from its
        // guide query. If the extra is absent, databean is null and the getter calls further down
        // throw.
        Guide_Detail.DataBean databean = (Guide_Detail.DataBean) getIntent().getSerializableExtra("model");
        orderno = getIntent().getStringExtra("orderno");
        Log.e(TAG, "onCreate: orderno" + orderno);
        txt_num=(TextView)findViewById(R.id.txt_num);
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_commit = (TextView) findViewById(R.id.txt_commit);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        edit_commont_content=(EditText)findViewById(R.id.edit_commont_content);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_feature = (TextView) findViewById(R.id.txt_feature);
        txt_score = (TextView) findViewById(R.id.txt_score);
        txt_lable = (TextView) findViewById(R.id.txt_lable);
        total_bar = (StarBar) findViewById(R.id.total_bar);
        img_header = (ImageView) findViewById(R.id.img_header);
        txt_city = (TextView) findViewById(R.id.txt_city);
        img_back.setOnClickListener(this);
        txt_commit.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        feeGroup = (RadioGroup) findViewById(R.id.feeGroup);
        rad_good = (RadioButton) findViewById(R.id.rad_good);
        rad_general = (RadioButton) findViewById(R.id.rad_general);
        rad_bad = (RadioButton) findViewById(R.id.rad_bad);
        // Maps the three choices to 5, 3 and 1; for example, checking rad_general sets evaluateno
        // to 3. The checks are separate ifs, but the ids differ, so at most one of them matches.
        feeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rad_good.getId() == checkedId) {
                    evaluateno = 5;
                    Log.e(TAG, "onCheckedChanged: " + rad_good.getText().toString());
                }
                if (rad_general.getId() == checkedId) {
                    evaluateno = 3;
                    Log.e(TAG, "onCheckedChanged: " + rad_general.getText().toString());

                }
                if (rad_bad.getId() == checkedId) {
                    evaluateno = 1;
                    Log.e(TAG, "onCheckedChanged: " + rad_bad.getText().toString());
                }
                Log.e(TAG, "onCheckedChanged: 当前的评分：" + evaluateno);
            }
        });
        StarBar service_bar = (StarBar) findViewById(R.id.service_bar);
        StarBar language_bar = (StarBar) findViewById(R.id.language_bar);
        StarBar knowleadgeno_bar = (StarBar) findViewById(R.id.knowleadgeno_bar);
        // Each listener below casts the reported float mark with (int), which drops any fraction,
        // so a mark of 2.7 would be stored as 2.
        service_bar.setIntegerMark(true);
        language_bar.setIntegerMark(true);
        knowleadgeno_bar.setIntegerMark(true);
        service_bar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {

                Log.e(TAG, "onStarChange: service_bar" + mark);
                serviceno = (int) mark;
            }
        });
        language_bar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                languageno = (int) mark;
            }
        });
        knowleadgeno_bar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                Log.e(TAG, "onStarChange: service_bar" + mark);
                knowleadgeno = (int) mark;
            }
        });
        // Wraps the guide's order count in the label text; a count of 12 shows inside the label as
        // 12.
        txt_num.setText("(已接单" + databean.getOrderCount() + "单)");
        String username = databean.getUsername();
        String city = databean.getCity();
        Double db_score = databean.getEvaluateScore();
        String interst = databean.getIntrested();
        Log.e(TAG, "onGetData: 兴趣：" + interst);
        Log.e(TAG, "onGetData: 姓名：" + username + "db_score:" + db_score + "score:" + "头像：http://www.guide-app.example" + databean.getHeader());
        txt_name.setText(username);
        txt_city.setText(city);
        txt_feature.setText(interst);
        // A null evaluateScore throws here. The score is truncated toward zero: 4.8 shows as "4分"
        // and is sent as totalno 4.
        int mscore = db_score.intValue();
        txt_score.setText(mscore + "分");
        totalno = mscore;
        txt_lable.setText(databean.getDescription());
        // The total bar gets the same truncated value that is shown in txt_score and sent as
        // totalno.
        total_bar.setIntegerMark(true);
        total_bar.setStarMark(mscore);
        Log.e(TAG, "onGetData: 姓名：" + username + "db_score:" + db_score + "score:" + mscore + "头像：http://www.guide-app.example" + databean.getHeader());
        ImageSize mImageSize = new ImageSize(180, 180); // result Bitmap will be fit to this size  
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Loads the avatar asynchronously, sized to 180x180 and decoded as RGB_565. The bitmap is
        // set on img_header only in the completion callback, and the URL is SERVER_ADDRESS
        // followed by the header path.
        ImageLoader.getInstance()
                .loadImage(IBaseModel.SERVER_ADDRESS + databean.getHeader(), mImageSize, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        img_header.setImageBitmap(loadedImage);
                    }
                });
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: " + result.toString() + "类型：" + type);
        switch (type) {
            case 1:
                Gson gson = new Gson();
                // The submission reply is parsed as Guide_Detail, and only its success flag is
                // read.
                Guide_Detail guide = gson.fromJson(result.toString(), Guide_Detail.class);
                if (guide.isSuccess()) {
                    Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
                    // On success, opens MainActivity with "grxx" set to 2 and finishes this
                    // screen, so Back does not return to the submitted form.
                    Intent show=new Intent(this, MainActivity.class);
                    show.putExtra("grxx", 2);
                    startActivity(show);
                    finish();
                } else {
                    Toast.makeText(this, "评价失败", Toast.LENGTH_SHORT).show();
                }
                break;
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_commit:
                Log.e(TAG, "onClick: evaluateno"+evaluateno);
                // The text is read at click time, so an empty box sends an empty string.
                evaluatecontent=edit_commont_content.getText().toString();
                // Only the token gates the request; isLogin is not consulted, and orderno and the
                // scores are sent as they are, zeros included.
                if (token != null) {
                    Log.e(TAG, "onClick: totalno" + totalno + "serviceno:" + serviceno + "languageno:"
                            + languageno + "knowleadgeno:" + knowleadgeno +
                            "evaluatecontent:" + evaluatecontent);
                    // Request type 1 makes the reply arrive in case 1 of onGetData.
                    tripDaoPresenter.StopTripComment(this, 1, orderno, evaluateno, totalno, serviceno, languageno,
                            knowleadgeno, evaluatecontent, token);
                } else {
                    Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_cancel:
                finish();
                break;
        }
    }
}
