/*
 * Extends the base callbacks with one that delivers the home carousel items wrapped in a Result.
 */
package qw.kuawu.qw.View.home;

import java.util.List;

import qw.kuawu.qw.View.base.IBaseView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Carousel_List;

public interface IHomeMainCarouseView  extends IBaseView{
    public void GetHomeMainCarouse(Result<List<Home_Carousel_List>> result);
}
