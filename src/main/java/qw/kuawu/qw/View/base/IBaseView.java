/*
 * Callbacks a presenter uses to report tips, typed raw results, failures and loading state.
 */
package qw.kuawu.qw.View.base;

public interface IBaseView {
    void showTip(String msg);
    void onGetData(String result, int type);
    void loadFailure(String errorMsg);
    void showLoadingDialog();
    void closeLoadingDialog();


}
