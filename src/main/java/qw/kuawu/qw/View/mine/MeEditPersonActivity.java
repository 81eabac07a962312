/*
 * Lets a signed-in user view and edit a profile and replace the profile picture. onCreate fills
 * the form from the PersonInfo.DataBean passed as the "info" extra and reads the session token
 * from the "myinfo" preferences. The save button hands the edited fields to
 * UserTouristDaoPresenter, whose reply comes back through onGetData. Tapping the header opens
 * PopupWindows, which starts the camera or the gallery; onActivityResult then appends the chosen
 * file to the static mDataList, previews it and posts it as a multipart upload to the headerimg
 * endpoint with the token. The token must be read before any save or upload, and the activity
 * finishes after a successful save or upload.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import qw.kuawu.qw.Constant;
import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.ImageDisplayer;
import qw.kuawu.qw.Utils.http.HttpRequestUtil;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.ImageItem;
import qw.kuawu.qw.bean.user.PersonInfo;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.bean.user.User_Header;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * Serves as the click handler for its own views and as the view callback the presenter reports to,
 * so showTip, onGetData and the other interface methods are called from UserTouristDaoPresenter.
 */
public class MeEditPersonActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {

    private static final String TAG = "MeEditPersonActivity";
    private ImageView mImage;
    /**
     * Session id read from the "myinfo" preferences. Null means the user is not signed in, and
     * saving and uploading are then refused with a toast. doPost also sends it as the
     * MVCSESSIONSID cookie.
     */
    String token;
    SharedPreferences preferences;
    /**
     * Collects a File for each gallery pick; camera captures are not added here.
     */
    List<File> fileList;
    /**
     * Holds the last body delivered by onNext so that the matching onCompleted can parse it. Both
     * upload subscribers share it.
     */
    String result;
    /**
     * Profile passed in the launching intent; when it is null the form stays blank and every field
     * keeps its layout default.
     */
    PersonInfo.DataBean personinfoData;
    ZLoadingDialog dialog;
    int type;
    EditText edit_name, edit_nickname, edit_sex, edit_birthday, edit_address, edit_content, edit_realname;
    TextView txt_save;
    //姓名，昵称，所在城市，兴趣内容
    String username, nickname, country, content;
    UserTouristDaoPresenter userTouristDaoPresenter;
    SharedPreferences.Editor editer;
    private Bitmap mBitmap;
    ImageView img_back, img_header;
    AutoLinearLayout alf_real_name, alf_account;
    private Button mAddImage;
    /**
     * Static, so its contents outlive this activity and are shared by every instance. Each upload
     * sends its last element, which is the image just appended.
     */
    public static List<ImageItem> mDataList = new ArrayList<>();
    ImageItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_personal);
        InitView();
        // Built after InitView and shown while an avatar upload is in flight; both subscriber
        // callbacks dismiss it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE)
                .setLoadingColor(Color.BLACK)
                .setHintText("Loading...");
        // Cast from the serializable extra; when the extra is absent this gives null and the whole
        // fill block is skipped.
        personinfoData = (PersonInfo.DataBean) getIntent().getSerializableExtra("info");
        if (personinfoData != null) {
            edit_name.setText(personinfoData.getUsername());
            edit_nickname.setText(personinfoData.getNickname());
            edit_content.setText(personinfoData.getIntrested());
            edit_sex.setText(personinfoData.getSex());
            // getBirthday is treated as epoch milliseconds and shown as a date only; for example,
            // 0 formats as 1970-01-01 when the default time zone is UTC.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date birthday = new Date(personinfoData.getBirthday());
            String time = formatter.format(birthday);
            edit_birthday.setText(time);
            edit_address.setText(personinfoData.getFinalcity());
            // The same flag chooses both the realname label and which fields stay editable below.
            boolean Ischeck = personinfoData.isCheck();
            if (Ischeck) {
                edit_realname.setText("已实名");
            } else {
                edit_realname.setText("未认证");
            }

            // 已实名时只允许修改昵称和兴趣内容
            if (Ischeck) {
                edit_content.setFocusable(true);
                edit_content.setFocusableInTouchMode(true);
                edit_name.setFocusable(false);
                edit_name.setFocusableInTouchMode(false);
                edit_nickname.setFocusable(true);
                edit_nickname.setFocusableInTouchMode(true);
                edit_sex.setFocusable(false);
                edit_sex.setFocusableInTouchMode(false);
                edit_address.setFocusable(false);
                edit_address.setFocusableInTouchMode(false);
                edit_birthday.setFocusable(false);
                edit_birthday.setFocusableInTouchMode(false);
                edit_realname.setFocusable(false);
                edit_realname.setFocusableInTouchMode(false);
            } else {
                edit_content.setFocusable(true);
                edit_content.setFocusableInTouchMode(true);
                edit_name.setFocusable(true);
                edit_name.setFocusableInTouchMode(true);
                edit_nickname.setFocusable(true);
                edit_nickname.setFocusableInTouchMode(true);
                edit_sex.setFocusable(true);
                edit_sex.setFocusableInTouchMode(true);
                edit_address.setFocusable(true);
                edit_address.setFocusableInTouchMode(true);
                edit_birthday.setFocusable(true);
                edit_birthday.setFocusableInTouchMode(true);
                edit_realname.setFocusable(true);
                edit_realname.setFocusableInTouchMode(true);
            }
            // Target size for decoding, so the header bitmap is scaled to about 180 by 180 pixels
            // instead of full size; memory and disk caching avoid a second fetch the next time the
            // screen opens.
            ImageSize mImageSize = new ImageSize(180, 180);
            DisplayImageOptions defaultOptions =
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisc(true)
                            .build();

            Log.e(TAG, "onBindViewHolder: " + IBaseModel.SERVER_ADDRESS + personinfoData.getHeader());
            // The URL is the server address with the profile's header path appended. The listener
            // sets the bitmap itself because loadImage is given no target view.
            ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + personinfoData.getHeader(),
                    mImageSize, defaultOptions, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            img_header.setImageBitmap(loadedImage);
                        }

                    });
        }
        fileList = new ArrayList<>();
        // The token is looked up after the form is filled. The presenter is created only inside
        // this block, and a missing token only shows a toast, leaving the screen open for viewing.
        preferences=getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if(preferences!=null){
            token = preferences.getString("token", null);
            Log.e(TAG, "onActivityCreated: token是否为空：" + (token == null));
            userTouristDaoPresenter = new UserTouristDaoPresenter(this);
            if (token == null) {
                Toast.makeText(MeEditPersonActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Rebuilds mDataList: getTempFromPref may replace it with images saved as JSON under
     * "pref_temp_images", and any list passed as the "image" extra is then appended to whatever it
     * holds.
     */
    private void initData() {
        // 临时存储的图片
        getTempFromPref();
        // 传递过来的图片
        List<ImageItem> incomingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image");
        if (incomingDataList != null) {
            mDataList.addAll(incomingDataList);
        }
    }

    private void getTempFromPref() {
        String json = getSharedPreferences("myApp", MODE_PRIVATE).getString("pref_temp_images", null);
        if (!TextUtils.isEmpty(json)) {
            // fastjson parses the array, and the result replaces the static list outright instead
            // of merging into it; an empty or absent preference leaves the list as it was.
            List<ImageItem> tempImages = JSON.parseArray(json,
                    ImageItem.class);
            mDataList = tempImages;
        }
    }

    // 裁剪图片
    protected void setImageToView(Intent data) {
        // Reads the cropped bitmap from the "data" extra of a crop result and shows it as the
        // header; when there are no extras nothing changes.
        Bundle extras = data.getExtras();
        if (extras != null) {
            mBitmap = extras.getParcelable("data");
            img_header.setImageBitmap(mBitmap);
        }
    }

    /**
     * Must run after setContentView so the lookups find their views; every clickable row routes to
     * onClick below.
     */
    public void InitView() {
        img_back = findViewById(R.id.img_back);
        img_header = findViewById(R.id.img_header);
        alf_real_name = findViewById(R.id.alf_real_name);
        alf_account = findViewById(R.id.alf_account);
        edit_name = findViewById(R.id.edit_name);
        edit_address = findViewById(R.id.edit_address);
        edit_content = findViewById(R.id.edit_content);
        edit_nickname = findViewById(R.id.edit_nickname);
        txt_save = findViewById(R.id.txt_save);
        edit_sex = findViewById(R.id.edit_sex);
        edit_birthday = findViewById(R.id.edit_birthday);
        edit_realname = findViewById(R.id.edit_realname);
        alf_real_name.setOnClickListener(this);
        alf_account.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_save.setOnClickListener(this);
        img_header.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The save branch reads the form at click time, so edits made in the fields are not
        // tracked as they happen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_header:
                // Creating the popup shows it at once, so no reference to it is kept.
                new PopupWindows(this, img_header);
                break;
            case R.id.txt_save:
                //姓名，地址，内容，昵称
                username = edit_name.getText().toString();
                country = edit_address.getText().toString();
                content = edit_content.getText().toString();
                nickname = edit_nickname.getText().toString();
                Log.e(TAG, "onClick: " + "姓名：" + username
                        + "地址：" + country + "内容：" + content);
                // The leading 1 is the type that case 1 in onGetData matches, and that case
                // reports the outcome. Empty strings fill the fields this screen does not edit,
                // while sex and birthday are sent exactly as typed.
                if (token != null) {
                    // The address field shows finalcity and the intro shows intrested, so each goes
                    // back in its own place.
                    userTouristDaoPresenter.UserUpdatePersonInfo(this, 1, username, nickname,
                            "", "", edit_sex.getText().toString(), "", "", "", "", country, "", "",
                            edit_birthday.getText().toString(), content,
                            "", token);
                } else {
                    Toast.makeText(MeEditPersonActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // The real-name and account rows only open their own screens, and nothing is returned
            // to this one.
            case R.id.alf_real_name:
                startActivity(new Intent(MeEditPersonActivity.this, MeRealNameActivity.class));
                break;
            case R.id.alf_account:
                startActivity(new Intent(MeEditPersonActivity.this, MeAccountActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // Runs only for an OK result while the static list is below
                // Constant.MAX_IMAGE_SIZE. The branch uses the path field, which takePhoto set to
                // the file the camera was told to write, because it never reads data.
                if (mDataList.size() < Constant.MAX_IMAGE_SIZE && resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(path)) {
                        item = new ImageItem();
                        item.sourcePath = path;
                        mDataList.add(item);
                        Log.e(TAG, "onActivityResult: 路径是" + path);
                        // sourcePath was just set to path, so indexOf returns 0 and the
                        // ImageDisplayer branch shows the local file.
                        if (item.sourcePath.indexOf(path) < 0) {
                            ImageLoader.getInstance()
                                    .displayImage(new Constant().getImgage("goodsImages/") + item.sourcePath, img_header);
                        } else {
                            ImageDisplayer.getInstance(this).displayBmp(img_header,
                                    item.thumbnailPath, item.sourcePath);
                        }
                        dialog.show();
                        if (token != null) {
                            Log.e(TAG, "onActivityResult:这里的路径： " + mDataList.get(mDataList.size()-1).sourcePath);
                            // Uploads the last list element, the item just added, under the form
                            // name "imagefile" with the token.
                            HttpRequestUtil.getInstance().
                                    sendMultipart(IBaseModel.SERVER_ADDRESS + "/m/myinfo/headerimg",
                                            "imagefile", mDataList.get(mDataList.size()-1).sourcePath, token)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe(new Subscriber<String>() {
                                        @Override
                                        public void onCompleted() {
                                            dialog.dismiss();
                                            Log.e(TAG, "onCompleted: 完成了");
                                            Gson gson = new Gson();
                                            // Relies on onNext having stored the body in result
                                            // before completion. The success flag of User_Header
                                            // decides between closing the screen and showing the
                                            // server's info message.
                                            User_Header tourist = gson.fromJson(result.toString(), User_Header.class);
                                            if (tourist.isSuccess()) {
                                                Toast.makeText(MeEditPersonActivity.this, "修改头像成功", Toast.LENGTH_SHORT).show();
                                                String path = tourist.getData();
                                                Log.e(TAG, "doPost: 后台返回的路径：" + path);
                                                // RESULT_OK tells the caller that the header
                                                // changed; the gallery branch below finishes without
                                                // setting a result.
                                                setResult(RESULT_OK);
                                                finish();
                                            } else {
                                                Toast.makeText(MeEditPersonActivity.this, tourist.getInfo(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            Log.e(TAG, "throwable:" + throwable.toString());
                                            dialog.dismiss();
                                            Toast.makeText(MeEditPersonActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(String s) {
                                            Log.e(TAG, "ssssssssssssssssss:" + s.toString());
                                            result=s;
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case SELECT_PHOTO_REQUEST_CODE:
                Log.e(TAG, "onActivityResult: SELECT_PHOTO_REQUEST_CODE");
                // Also requires a non-null data intent, because the picked image's Uri comes from
                // data.getData.
                if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK && null != data) {
                    if (requestCode == SELECT_PHOTO_REQUEST_CODE) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // Resolves the content Uri to a file path through the MediaStore DATA
                        // column. A null cursor, an empty cursor, a missing column or a null path
                        // each end this case without an upload.
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        if (cursor == null || !cursor.moveToFirst()) break;

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                        cursor.close();
                        if (picturePath == null) break;
                        item = new ImageItem();
                        item.sourcePath = picturePath;
                        mDataList.add(item);
                        // The File for the item just added also goes into fileList.
                        File file = new File(mDataList.get(mDataList.size() - 1).sourcePath);
                        fileList.add(file);
                        Log.e(TAG, "onActivityResult: 得到的路径：" + picturePath);
                        // This local shadows the path field and holds the external storage root. A
                        // picked file whose path does not contain that root is loaded by URL with
                        // Constant's goodsImages prefix; a file under the root is decoded from
                        // disk by ImageDisplayer.
                        String path = Environment.getExternalStorageDirectory().getPath();
                        if (item.sourcePath.indexOf(path) < 0) {
                            Log.e(TAG, "onActivityResult: 选择第一张");
                            ImageLoader.getInstance()
                                    .displayImage(new Constant().getImgage("goodsImages/") + item.sourcePath, img_header);
                        } else {
                            Log.e(TAG, "onActivityResult: 选择第二张");
                            ImageDisplayer.getInstance(this).displayBmp(img_header,
                                    item.thumbnailPath, item.sourcePath);
                        }
                        dialog.show();
                        if (token != null) {
                            Log.e(TAG, "onActivityResult:这里的路径： " + mDataList.get(mDataList.size()-1).sourcePath);
                            HttpRequestUtil.getInstance().
                                    sendMultipart(IBaseModel.SERVER_ADDRESS + "/m/myinfo/headerimg",
                                    "imagefile", mDataList.get(mDataList.size()-1).sourcePath, token)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe(new Subscriber<String>() {
                                        @Override
                                        public void onCompleted() {
                                            dialog.dismiss();
                                            Log.e(TAG, "onCompleted: 完成了");
                                            Gson gson = new Gson();
                                            User_Header tourist = gson.fromJson(result.toString(), User_Header.class);
                                            if (tourist.isSuccess()) {
                                                Toast.makeText(MeEditPersonActivity.this, "修改头像成功", Toast.LENGTH_SHORT).show();
                                                String path = tourist.getData();
                                                Log.e(TAG, "doPost: 后台返回的路径：" + path);
                                                finish();
                                            } else {
                                                Toast.makeText(MeEditPersonActivity.this, tourist.getInfo(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            Log.e(TAG, "throwable:" + throwable.toString());
                                            dialog.dismiss();
                                            Toast.makeText(MeEditPersonActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(String s) {
                                            Log.e(TAG, "ssssssssssssssssss:" + s.toString());
                                            result=s;
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Another upload route, which runs doPost on an AsyncTask; its result is only logged.
     */
    private void uploadImage(String path) {
        new NetworkTask().execute(path);
    }

    /**
     * An inner, non-static task, so doInBackground can call the activity's doPost; only the first
     * parameter is used.
     */
    class NetworkTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return doPost(params[0]);
        }

        @Override
        protected void onPostExecute(final String str) {
            // doPost returns the literal "error" whenever no successful body was read, so any
            // other value is the server's body.
            if (!"error".equals(str)) {
                Log.i(TAG, "图片地址 http://www.sample-host.example" + str);
            }
        }
    }

    /**
     * Blocking upload meant for a worker thread. It builds a multipart form with the token as a
     * cookie field and the image as "imagefile" typed image/jpeg, sends it with the same cookie as
     * a header, and returns the body or "error".
     */
    private String doPost(String imagePath) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Stays "error" on a non-2xx status or any exception, and the caller checks for exactly
        // that value.
        String result = "error";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型为 multipart/form-data
        builder.setType(MultipartBody.FORM);
        //添加表单字段 cookie
        builder.addFormDataPart("cookie", "MVCSESSIONSID=" + token);
        //添加图片文件
        builder.addFormDataPart("imagefile", imagePath, RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePath)));
        RequestBody requestBody = builder.build();

        Request.Builder reqBuilder = new Request.Builder();

        Request request = reqBuilder.addHeader("cookie", "MVCSESSIONSID=" + token)
                .url(IBaseModel.SERVER_ADDRESS + "/m/myinfo/headerimg")
                .post(requestBody)
                .build();

        try {
            Response response = mOkHttpClient.newCall(request).execute();
            Log.e(TAG, "响应码 " + response.code());
            if (response.isSuccessful()) {
                // A response body can be read only once, so it is kept in result to be both parsed
                // and returned.
                result = response.body().string();
                Log.e(TAG, "响应体 " + result);
                Gson gson = new Gson();
                User_Header tourist = gson.fromJson(result, User_Header.class);
                if (tourist.isSuccess()) {
                    // Showing a Toast needs a Looper on the calling thread, and this background
                    // thread has none until prepare is called.
                    Looper.prepare();
                    Toast.makeText(this, "修改头像成功", Toast.LENGTH_SHORT).show();
                    String path = tourist.getData();
                    Looper.loop();
                    Log.e(TAG, "doPost: 后台返回的路径：" + path);
                } else {
                    Looper.prepare();
                    Toast.makeText(this, "修改头像失败", Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "doPost: " + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Set by takePhoto to the file the camera should write. onActivityResult reads it because the
     * camera result carries no path. It stays empty until a photo is requested.
     */
    private String path = "";

    /**
     * 拍照获取图片
     */
    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The file name is the current time in milliseconds, so each capture gets a new file under
        // the "image" folder of external storage.
        File vFile = new File(Environment.getExternalStorageDirectory() + "/image/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        // When the file is missing, its parent folder is created; when a file of that name exists,
        // it is deleted so the camera writes a fresh one.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        path = vFile.getPath();
        Uri cameraUri = Uri.fromFile(vFile);

        // EXTRA_OUTPUT makes the camera save the full-size image to this Uri, and the result
        // returns under TAKE_PICTURE.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * These request codes tell onActivityResult whether a result came from the camera or from the
     * gallery picker.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int SELECT_PHOTO_REQUEST_CODE = 1;

    /**
     * These presenter callbacks are left empty; only onGetData acts on a reply.
     */
    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void onGetData(String result, int type) {
        // Only type 1, the save request from onClick, is handled, and other types are only logged.
        // A success flag in Tourist_User closes the screen; otherwise a failure toast appears and
        // the edits remain.
        String data = result.toString();
        Log.e(TAG, "onGetData: " + "个人信息修改" + data);
        switch (type) {
            case 1:
                Gson gson = new Gson();
                Tourist_User tourist = gson.fromJson(data, Tourist_User.class);
                if (tourist.isSuccess()) {
                    Toast.makeText(MeEditPersonActivity.this, "个人信息修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(MeEditPersonActivity.this, "个人信息修改失败", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onUpdatePassword(int id) {

    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    /**
     * Bottom sheet offering camera, gallery or cancel. It shows itself from the constructor, so
     * creating one is enough.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.push_item_popupwindow, null);

            // A fade for the whole view and a slide-up for the inner panel start before the popup
            // is shown.
            view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_ins));

            LinearLayout ll_popup = view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.push_bottom_in_2));

            // Full-screen, focusable and touchable outside its content, so a tap outside or the
            // back key closes it.
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button btn_photo = view.findViewById(R.id.item_popupwindows_camera);
            Button btn_photo_xc = view.findViewById(R.id.item_popupwindows_Photo);
            Button btn_quxiao = view.findViewById(R.id.item_popupwindows_cancel);
            // The camera button calls takePhoto, which records path and starts the capture under
            // TAKE_PICTURE, and then closes the popup.
            btn_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拍照
                    takePhoto();
                    dismiss();
                }
            });
            btn_photo_xc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, SELECT_PHOTO_REQUEST_CODE);
                    dismiss();
                }
            });
            // Cancel only closes the popup and starts nothing.
            btn_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
