package qw.kuawu.qw.View.user;

import qw.kuawu.qw.View.base.IBaseView;

/**
 * The view of UserGuideResgistPresenter.
 */
public interface IUserGuideRegistView extends IBaseView {
    void onRegiste(String msg);
}
