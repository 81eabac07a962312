/*
 * Stands in for every presenter view interface the tests use, recording each callback in public
 * lists that the tests wait on and assert against. Each onGetData call adds one entry to both data
 * and types, so index i in each belongs to the same reply. The three remaining callbacks record
 * nothing.
 */
package qw.kuawu.qw;

import java.util.ArrayList;
import java.util.List;

import qw.kuawu.qw.View.message.IMessageChatView;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.View.user.IUserTouristLoginView;
import qw.kuawu.qw.View.user.IUserTouristRegistView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.Tourist_User;

/** A presenter view that records what the presenter hands it. */
public class RecordingView implements IOrderView, IMessageChatView, IUserTouristDaoView, IUserTouristLoginView, IUserTouristRegistView, IUserGuideRegistView {
    public final List<String> data = new ArrayList<>();
    public final List<Integer> types = new ArrayList<>();
    public final List<String> tips = new ArrayList<>();
    public final List<String> failures = new ArrayList<>();
    /**
     * Shows minus closes of the loading dialog; 0 means every dialog that was opened has been
     * closed again.
     */
    public int loading;

    @Override
    public void showTip(String msg) {
        tips.add(msg);
    }

    @Override
    public void onGetData(String result, int type) {
        data.add(result);
        types.add(type);
    }

    @Override
    public void loadFailure(String errorMsg) {
        failures.add(errorMsg);
    }

    @Override
    public void showLoadingDialog() {
        loading++;
    }

    @Override
    public void closeLoadingDialog() {
        loading--;
    }

    @Override
    public void onUpdatePassword(int type) {
    }

    @Override
    public void onLogin(Result<Tourist_User> result) {
    }

    @Override
    public void onRegiste(String msg) {
    }
}
