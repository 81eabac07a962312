/*
 * Fetches the guide categories for the home screen and relays the request's progress to the view.
 * The view is given at construction and the model is created here. getHomeMainCustomGuideType
 * hands the model a callback that shows the loading dialog on onStart and closes it on onFinish.
 * It also forwards the raw response text and its type to the view's onGetData and sends the error
 * message to loadFailure. The parsed result in onResponse is only logged, so the view gets the
 * data as a string only.
 */
package qw.kuawu.qw.Presenter.home;

import android.content.Context;
import android.util.Log;

import java.util.List;

import okhttp3.Call;

import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.home.IHomeMainCustomGuideTypeView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Guide_Type_List;
import qw.kuawu.qw.model.home.HomeMainCustomGuideTypeModel;
import qw.kuawu.qw.model.home.IHomeMainCustomGuideTypeModel;

public class HomeCustomGuideTypePresenter {

    private IHomeMainCustomGuideTypeView mainCustomGuideTypeView;
    private IHomeMainCustomGuideTypeModel homeMainCustomGuideTypeModel;
    private static final String TAG = "HomeCustomGuideTypePresenter";

    public HomeCustomGuideTypePresenter(IHomeMainCustomGuideTypeView mainCustomGuideTypeView) {
        this.mainCustomGuideTypeView = mainCustomGuideTypeView;
        homeMainCustomGuideTypeModel = new HomeMainCustomGuideTypeModel();
    }

    /**
     * 获取向导分类
     */
    public void getHomeMainCustomGuideType(Context context, int isMy) {

        homeMainCustomGuideTypeModel.getHomeMainCustomGuideType(context, isMy, new HttpRequestCallback<Result<List<Home_Guide_Type_List>>>() {
            @Override
            public void onStart() {
                mainCustomGuideTypeView.showLoadingDialog();
                Log.e(TAG, "onStart: ");
            }

            @Override
            public void onFinish() {
                mainCustomGuideTypeView.closeLoadingDialog();
                Log.e(TAG, "onFinish: ");
            }

            @Override
            public void onResponse(Result<List<Home_Guide_Type_List>> listResult) {
                Log.e(TAG, "onResponse: ");
            }

            @Override
            public void onGetData(String data, int type) {
                Log.e(TAG, "onGetData向导类型 " + data.toString());
                mainCustomGuideTypeView.onGetData(data.toString(),type);
            }

            @Override
            public void onFailure(Call call, HttpException e) {

                mainCustomGuideTypeView.loadFailure(e.getMessage());
                Log.e(TAG, "onFailure: ");
            }

        });

    }
}
