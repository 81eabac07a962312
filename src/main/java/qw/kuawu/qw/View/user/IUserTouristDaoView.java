package qw.kuawu.qw.View.user;

import qw.kuawu.qw.View.base.IBaseView;

/**
 * The view of UserTouristDaoPresenter.
 */
public interface IUserTouristDaoView extends IBaseView {
    void onUpdatePassword(int type);
}
