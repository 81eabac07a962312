/*
 * Requests one page of home-screen sights and passes the outcome to the view. The callback handed
 * to the model shows the loading dialog on onStart and closes it on onFinish. It gives the parsed
 * Result to GetMainSightList and the raw text with its type to onGetData, and it reports failures
 * through loadFailure with the exception's message. The presenter keeps no page state: each call
 * sends the page index and size it is given, so the caller tracks which page to ask for next.
 */
package qw.kuawu.qw.Presenter.home;

import android.content.Context;
import android.util.Log;

import java.util.List;

import okhttp3.Call;

import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.home.IHomeMainSightListView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Sight_List;
import qw.kuawu.qw.model.home.HomeMainSightListModel;
import qw.kuawu.qw.model.home.IHomeMainSightListModel;

public class HomeMainSightListPresenter {


    private IHomeMainSightListView mainSightListView;
    private IHomeMainSightListModel homeMainSightListModel;
    private static final String TAG = "HomeMainSightListPresen";
    public HomeMainSightListPresenter(IHomeMainSightListView mainSightListView) {
        this.mainSightListView = mainSightListView;
        homeMainSightListModel = new HomeMainSightListModel();
    }

    /**
     * 获取主页景点列表
     */
    public void GetHomeMainSightList(Context context, int type, int pageIndex, int pageSize) {
        homeMainSightListModel.getHomeMainSightList(context, type, pageIndex, pageSize, new HttpRequestCallback<Result<List<Home_Sight_List>>>() {

            @Override
            public void onStart() {
                mainSightListView.showLoadingDialog();
                Log.e(TAG, "onStart: " );
            }

            @Override
            public void onFinish() {
                mainSightListView.closeLoadingDialog();
                Log.e(TAG, "onFinish: " );
            }

            @Override
            public void onResponse(Result<List<Home_Sight_List>> listResult) {
                mainSightListView.GetMainSightList(listResult);
                Log.e(TAG, "onResponse: " );
            }

            @Override
            public void onGetData(String data, int type) {
                Log.e(TAG, "onGetData景点列表 " + data.toString());
                mainSightListView.onGetData(data.toString(), type);
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                mainSightListView.loadFailure(e.getMessage());
                Log.e(TAG, "onFailure: " );
            }
        });
    }
}
