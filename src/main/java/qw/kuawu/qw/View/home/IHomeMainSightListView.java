/*
 * Base callbacks plus two that deliver Result-wrapped sight lists: one for the main listing, one
 * for its detail.
 */
package qw.kuawu.qw.View.home;

import java.util.List;

import qw.kuawu.qw.View.base.IBaseView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Sight_List;

public interface IHomeMainSightListView extends IBaseView {
    public void GetMainSightList(Result<List<Home_Sight_List>> result);
    public void GetMainSightListDetail(Result<List<Home_Sight_List>> result);
}
