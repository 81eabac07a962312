/*
 * Shows the signed-in user's favourites in a pull-to-refresh list and opens a detail screen when
 * an entry is tapped. onCreate reads the token from the "myinfo" preferences and, when one is
 * present, asks the presenter for the favourite list with flag 1. onGetData parses the JSON reply
 * with Gson, fills the adapter and sets up the refresh and item-click listeners. The wish list
 * field is shared by the adapter and the click listener, so a tapped position maps straight into
 * that list. A refresh gesture runs GetDataTask, which only waits and then closes the refresh
 * indicator.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.refresh.PullToRefreshBase;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.HomeHotRecomendDetail;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.adapter.Me_Love_Show_Adapter;
import qw.kuawu.qw.bean.MeLove;
import qw.kuawu.qw.bean.user.User_Favorite_List;

/**
 *  我的收藏
 */
public class MeLoveActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {
    ImageView img_back;
    private static final String TAG = "MeLoveActivity";
    UserTouristDaoPresenter userTouristDaoPresenter;
    Gson gson;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    String token;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Set in onGetData and handed to the adapter; the item-click listener indexes into it by
     * position, so it must hold the same entries the adapter shows.
     */
    List<User_Favorite_List.DataBean.WishListBean> list_data_wishlist;
    Me_Love_Show_Adapter adapter;

    User_Favorite_List.DataBean.WishListBean sight_favorite;
    MeLove model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_love_list);
        // Views are bound first because onGetData later uses mPullRefreshListView.
        Initview();
        gson = new Gson();
        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        if (preferences != null) {
            // A null token means no user is logged in; then no request is sent, only a toast is
            // shown, and the list stays empty.
            token = preferences.getString("token", null);
            boolean isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值：" + (token != null ? "***" : null));
            if (token != null) {
                // Flag 1 tags this request; onGetData acts only when the flag is 1.
                userTouristDaoPresenter.UserCollectionList(this, 1, token);
            } else {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void Initview() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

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
    public void onGetData(String result, int flag) {
        Log.e(TAG, "onGetData:收藏列表 " + result.toString() + "类型：" + flag);
        switch (flag) {
            case 1:
                // Gson maps the raw reply into User_Favorite_List; when its success flag is false,
                // only a log line is written and the list is left as it was.
                User_Favorite_List user_favorite_list = gson.fromJson(result.toString(), User_Favorite_List.class);
                Log.e(TAG, "onGetData: 收藏是否成功：" + user_favorite_list.isSuccess());
                if (user_favorite_list.isSuccess()) {
                    List<User_Favorite_List.DataBean> list_data = user_favorite_list.getData();
                    // cellType starts at 1, so the switch always takes case 1; the withType value
                    // read inside only goes to the log.
                    int cellType = 1;
                    //加载收藏的列表信息
                    switch (cellType) {
                        case 1:
                            // Only the first DataBean is used, so the reply's data list needs at
                            // least one entry.
                            cellType = list_data.get(0).getWithType();
                            Log.e(TAG, "onGetData: withType" + cellType);
                            list_data_wishlist = list_data.get(0).getWishList();
                            //将listview中的数据装配到list集合中
                            adapter = new Me_Love_Show_Adapter(list_data_wishlist, this);
                            //给listview适配对象
                            mPullRefreshListView.setAdapter(adapter);
                            // Both pull directions start a new GetDataTask, and neither one asks
                            // the presenter for fresh data.
                            mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                    Log.e("TAG", "onPullDownToRefresh");

                                    new GetDataTask().execute();
                                }

                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                    Log.e("TAG", "onPullUpToRefresh");
                                    new GetDataTask().execute();
                                }
                            });
                            //实现收藏的listivew的item的点击事件
                            mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The tapped entry goes to HomeHotRecomendDetail whole, as a
                                    // Serializable under "model", together with type 0 and its
                                    // sight id as a string under "Sight_Id".
                                    sight_favorite = list_data_wishlist.get(position);
                                    Log.e(TAG, "onItemClick: " + sight_favorite.getImgurl() + "sight_favorite:" + sight_favorite);
                                    Intent intent = new Intent();
                                    intent.setClass(MeLoveActivity.this, HomeHotRecomendDetail.class);
                                    Bundle mbundel = new Bundle();
                                    mbundel.putInt("type", 0);
                                    mbundel.putSerializable("model", sight_favorite);
                                    mbundel.putString("Sight_Id", "" + list_data_wishlist.get(position).getSightId());
                                    intent.putExtras(mbundel);
                                    startActivity(intent);
                                }
                            });
                            break;
                    }
                } else {
                    Log.e(TAG, "onGetData: 未有收藏数据");
                }
                break;

        }
    }

    @Override
    public void loadFailure(String result) {
    }

    /**
     * doInBackground runs off the main thread only to wait two seconds, and an interrupt just ends
     * the wait early; onPostExecute then runs on the main thread and stops the refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
            }
            return "1";
        }

        @Override
        protected void onPostExecute(String result) {
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onUpdatePassword(int flag) {

    }
}
