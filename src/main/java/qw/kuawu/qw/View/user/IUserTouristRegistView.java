package qw.kuawu.qw.View.user;

import qw.kuawu.qw.View.base.IBaseView;

/**
 * The view of UserTouristResgistPresenter.
 */
public interface IUserTouristRegistView extends IBaseView {
    void onRegiste(String msg);
}
