/*
 * Callbacks the login presenter sends to its screen; onLogin takes the parsed reply.
 */
package qw.kuawu.qw.View.user;

import qw.kuawu.qw.View.base.IBaseView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.Tourist_User;

/**
 * The view of UserTouristLoginPresenter.
 */
public interface IUserTouristLoginView extends IBaseView {
    void onLogin(Result<Tourist_User> result);
}
