/*
 * Base callbacks plus two that deliver Result-wrapped sight lists: one for guide type listings,
 * one for their detail.
 */
package qw.kuawu.qw.View.home;

import java.util.List;

import qw.kuawu.qw.View.base.IBaseView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Sight_List;

public interface IHomeMainCustomGuideTypeView extends IBaseView {

    public void GetGuideTypeList(Result<List<Home_Sight_List>> result);
    public void GetGuideTypeDetail(Result<List<Home_Sight_List>> result);
}
