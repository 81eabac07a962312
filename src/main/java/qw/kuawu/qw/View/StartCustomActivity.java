/*
 * Shows a list of guide types for the country passed in the "country" extra, and opens
 * ProductDetailsActivity for the one the user taps. In onCreate a presenter request starts; the
 * presenter calls back onGetData with a JSON string. That string is parsed by Gson on a worker
 * thread, and the parsed object is posted to a Handler. The Handler refills home_guide_types,
 * sorts it and sets a new GuideAdapter on the ListView. Row clicks and the adapter's onViewDetails
 * callback both send the same extras: the tapped DataBean as "model", its guidetypeid and the
 * country.
 */
package qw.kuawu.qw.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.utils.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import qw.kuawu.qw.Presenter.home.HomeCustomGuideTypePresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.DefineUtils;
import qw.kuawu.qw.View.home.IHomeMainCustomGuideTypeView;
import qw.kuawu.qw.adapter.GuideAdapter;
import qw.kuawu.qw.bean.GuideType;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Guide_Type_List;
import qw.kuawu.qw.bean.home.Home_Sight_List;

public class StartCustomActivity extends Activity implements View.OnClickListener, GuideAdapter.MyClickListener, IHomeMainCustomGuideTypeView {
    private static final String TAG = "StartCustomActivity";
    ListView product_list;
    TextView nav_title;

    ArrayList<GuideType> list;
    GuideType model;
    GuideAdapter adapter;
    ImageView img_back;

    Gson gson;

    String[] str_type={"自由行向导","商务考察向导","会展接洽向导","专业翻译向导","临时向导"};
    int[] type={DefineUtils.Guide_Free,DefineUtils.Guide_Business,DefineUtils.Guide_Exhibition,DefineUtils.Guide_Major,DefineUtils.Guide_Temp};

    /**
     * Reports back through the IHomeMainCustomGuideTypeView methods this activity implements; only
     * onGetData does any work here.
     */
    HomeCustomGuideTypePresenter homeCustomGuideTypePresenter;
    Home_Guide_Type_List.DataBean home_guide_list;
    Home_Guide_Type_List home_guide_type;
    /**
     * Backing list for the adapter; click positions index straight into it, so it must be in the
     * same sorted order the adapter was built from.
     */
    ArrayList<Home_Guide_Type_List.DataBean> home_guide_types;
    String Str_Guide_List;

    String country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_guide_list);
        Log.e(TAG, "onCreate: 开始定制");
        InitView();

        gson=new Gson();
        home_guide_types = new ArrayList<>();
        homeCustomGuideTypePresenter = new HomeCustomGuideTypePresenter(this);
        // Requests type 2 with this activity as both context and view; the data arrives later in
        // onGetData.
        homeCustomGuideTypePresenter.getHomeMainCustomGuideType(this, 2);

        // Read after the request is started; it is used as the title and forwarded to the detail
        // screen on every click.
        country=getIntent().getStringExtra("country");
        nav_title.setText(country);
        Log.e(TAG, "onCreate: country:"+country );
    }

    public void InitView(){
        product_list=findViewById(R.id.product_listview);
        img_back=findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        nav_title=findViewById(R.id.txt_tt);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 向导类型"+result.toString());
        Log.e(TAG, "onGetData: "+result.toString());
        // Kept in a field because the Runnable takes no arguments and reads the JSON from here.
        Str_Guide_List=result.toString();

        // The network check runs only once data has arrived; when it fails a toast is shown and
        // the list is left unchanged.
        if (HttpUtil.isNetworkAvailable(this)){
            Log.e(TAG, "onGetData: 有网络" );
            Thread sight=new Thread(Guide_Type);
            sight.start();
        }else{
            Toast.makeText(this,"当前网络不能用",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isLoad is never set to false in this code, so every message clears the list and refills it
     * rather than appending.
     */
    boolean isLoad=true;
    /**
     * Parses the stored JSON off the main thread and passes the result to GuideHandleList as
     * msg.obj.
     */
    Runnable Guide_Type=new Runnable() {
        @Override
        public void run() {
            home_guide_type=gson.fromJson(Str_Guide_List,Home_Guide_Type_List.class);
            Message msg=GuideHandleList.obtainMessage();
            msg.obj=home_guide_type;
            GuideHandleList.sendMessage(msg);
        }
    };

    /**
     * A Handler made with the no-argument constructor binds to the looper of the thread creating
     * the activity, so handleMessage runs where the ListView may be touched.
     */
    Handler GuideHandleList=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            home_guide_type=(Home_Guide_Type_List)msg.obj;
            if(!isLoad){
                home_guide_types.addAll(home_guide_type.getData());
            }else{
                home_guide_types.clear();
                home_guide_types.addAll(home_guide_type.getData());
            }
            Log.e(TAG,"handleMessage:接收的集合大小： "+home_guide_types.size());

            // Guide type ids are Strings compared lexicographically, so "10" sorts before "9";
            // equal ids fall back to comparing names in ascending order.
            Comparator<Home_Guide_Type_List.DataBean> cmp=new Comparator<Home_Guide_Type_List.DataBean>() {
                @Override
                public int compare(Home_Guide_Type_List.DataBean dataBean1, Home_Guide_Type_List.DataBean dataBean2) {
                    int flag = dataBean1.getGuidetypeid().compareTo(dataBean2.getGuidetypeid());
                    Log.e(TAG, "compare: one"+dataBean1.getGuidetypeid()+"two:"+dataBean2.getGuidetypeid()+"结果："+flag);
                    if(flag==0){
                        Log.e(TAG, "compare: 比较名字："+dataBean1.getGuidetypename().compareTo(dataBean2.getGuidetypename()));
                        return dataBean1.getGuidetypename().compareTo(dataBean2.getGuidetypename());//根据name正序
                    }else{
                        return flag;
                    }
                }
            };
            // Sorting happens before the adapter is built, so row positions match the sorted order
            // that both click paths index.
            Collections.sort(home_guide_types,cmp);
            Log.e(TAG, "handleMessage: 排序之后的："+home_guide_types );
            // Builds a new adapter on every message; the activity is passed both as context and as
            // the MyClickListener whose onViewDetails is called.
            adapter=new GuideAdapter(home_guide_types,StartCustomActivity.this,StartCustomActivity.this);
            product_list.setAdapter(adapter);
            product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e(TAG, "onItemClick: 下标是："+i );
                    Log.e(TAG, "onViewDetails: 跳转" );
                    Intent intent=new Intent(StartCustomActivity.this,ProductDetailsActivity.class);
                    Log.e(TAG, "onViewDetails: "+home_guide_types.get(i).getGuidetypeid());
                    home_guide_list=home_guide_types.get(i);
                    Bundle mBundle=new Bundle();
                    mBundle.putSerializable("model",home_guide_list);
                    mBundle.putString("guidetypeid",home_guide_types.get(i).getGuidetypeid());
                    mBundle.putString("country",country);

                    intent.putExtras(mBundle);
                    Log.e(TAG, "onItemClick: 上传的model"+home_guide_type+"向导类型："+home_guide_types.get(i).getGuidetypeid());
                    startActivity(intent);
                }
            });

        }
    };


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

    @Override
    public void onViewDetails(BaseAdapter adapter, View view, int position) {
        // Sends the same three extras as the row click; position must be a valid index into
        // home_guide_types.
        Intent intent=new Intent(StartCustomActivity.this,ProductDetailsActivity.class);
        Bundle mBundle=new Bundle();
        home_guide_list=home_guide_types.get(position);
        mBundle.putSerializable("model",home_guide_list);
        mBundle.putString("country",country);
        mBundle.putString("guidetypeid",home_guide_types.get(position).getGuidetypeid());

        intent.putExtras(mBundle);
        Log.e(TAG, "onItemClick: 上传的model"+home_guide_type+"向导类型："+home_guide_types.get(position).getGuidetypeid());
        startActivity(intent);

    }
}
