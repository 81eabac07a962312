/*
 * Loads the home-page carousel and feeds each stage of the request to the view. The callback given
 * to the model shows the loading dialog on start, closes it on finish and passes a failure's
 * message to loadFailure. Unlike the guide-type presenter, both the parsed Result and the raw text
 * with its type reach the view, through GetHomeMainCarouse and onGetData, so the view is handed
 * the response in whichever forms the model delivers.
 */
package qw.kuawu.qw.Presenter.home;

import android.content.Context;
import android.util.Log;

import java.util.List;

import okhttp3.Call;

import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.home.IHomeMainCarouseView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Carousel_List;
import qw.kuawu.qw.model.home.HomeMainCarouseActivityModel;
import qw.kuawu.qw.model.home.IHomeMainCarouseActivityModel;

public class HomeMainCarousePresenter {
    private IHomeMainCarouseView carouseView;
    private IHomeMainCarouseActivityModel mainCarouseActivityModel;
    private static final String TAG = "HomeMainCarousePresente";

    public HomeMainCarousePresenter(IHomeMainCarouseView carouseView) {
        this.carouseView = carouseView;
        mainCarouseActivityModel = new HomeMainCarouseActivityModel();
    }

    /**
     * 获取主页轮播图
     */
    public void GetMainCarouse(Context context, int type) {

        mainCarouseActivityModel.getHomeMainCarousel(context, type, new HttpRequestCallback<Result<List<Home_Carousel_List>>>() {
            @Override
            public void onResponse(Result<List<Home_Carousel_List>> listResult) {
                Log.e(TAG, "onResponse: " );
                carouseView.GetHomeMainCarouse(listResult);
            }

            @Override
            public void onGetData(String data,int type) {
                carouseView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:轮播图 " + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                carouseView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                carouseView.showLoadingDialog();
                Log.e(TAG, "onStart: " );
            }

            @Override
            public void onFinish() {
                carouseView.closeLoadingDialog();
                Log.e(TAG, "onFinish: " );
            }
        });
    }
}
