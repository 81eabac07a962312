package qw.kuawu.qw.View.order;

import qw.kuawu.qw.View.base.IBaseView;

/**
 * The view of OrderDaoPresenter and TripDaoPresenter: the base callbacks only.
 */
public interface IOrderView extends IBaseView {
}
