/*
 * Binds a GuideMainActivity to its layout. The constructor looks up a content frame and five
 * bottom tabs (home, order, trip, message, me), each with an image and a text, and stores them in
 * the target's fields. Clicks on the tab containers, and on the me image, are routed to the
 * target's onViewClicked. The six clicked views are kept here so unbind can detach their
 * listeners; unbind works once, after which target is null.
 */
package qw.kuawu.qw.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import qw.kuawu.qw.R;

/**
 * T lets subclasses of GuideMainActivity use this binding; every click listener reads target, so
 * it must stay set until unbind.
 */
public class GuideMainActivity_ViewBinding<T extends GuideMainActivity> implements Unbinder {
  protected T target;

  /**
   * One of six views that got a click listener, kept only so unbind can remove that listener.
   */
  private View view2131624390;

  private View view2131624393;

  private View view2131624396;

  private View view2131624399;

  private View view2131624403;

  private View view2131624402;

  /**
   * Every lookup is required, so a layout missing any of these ids makes Utils throw instead of
   * leaving a null field.
   */
  @UiThread
  public GuideMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainFrag = Utils.findRequiredViewAsType(source, R.id.main_frag, "field 'mainFrag'", AutoFrameLayout.class);
    target.mainHomeImg = Utils.findRequiredViewAsType(source, R.id.main_home_img, "field 'mainHomeImg'", ImageView.class);
    target.mainHomeTxt = Utils.findRequiredViewAsType(source, R.id.main_home_txt, "field 'mainHomeTxt'", TextView.class);
    // A clickable view is looked up once as a plain View and then cast for the field, so the same
    // object gets the listener and is stored for unbind; the description names both field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.main_home, "field 'mainHome' and method 'onViewClicked'");
    target.mainHome = Utils.castView(view, R.id.main_home, "field 'mainHome'", AutoLinearLayout.class);
    view2131624390 = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked, which gets
    // the tapped view and must tell tabs apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainOrderImg = Utils.findRequiredViewAsType(source, R.id.main_order_img, "field 'mainOrderImg'", ImageView.class);
    target.mainOrderTxt = Utils.findRequiredViewAsType(source, R.id.main_order_txt, "field 'mainOrderTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_order, "field 'mainOrder' and method 'onViewClicked'");
    target.mainOrder = Utils.castView(view, R.id.main_order, "field 'mainOrder'", AutoLinearLayout.class);
    view2131624393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTripImg = Utils.findRequiredViewAsType(source, R.id.main_trip_img, "field 'mainTripImg'", ImageView.class);
    target.mainTripTxt = Utils.findRequiredViewAsType(source, R.id.main_trip_txt, "field 'mainTripTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_trip, "field 'mainTrip' and method 'onViewClicked'");
    target.mainTrip = Utils.castView(view, R.id.main_trip, "field 'mainTrip'", AutoLinearLayout.class);
    view2131624396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainMessageImg = Utils.findRequiredViewAsType(source, R.id.main_message_img, "field 'mainMessageImg'", ImageView.class);
    target.mainMessageTxt = Utils.findRequiredViewAsType(source, R.id.main_message_txt, "field 'mainMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_message, "field 'mainMessage' and method 'onViewClicked'");
    target.mainMessage = Utils.castView(view, R.id.main_message, "field 'mainMessage'", AutoLinearLayout.class);
    view2131624399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the me image itself is clickable, besides its container main_me below, so onViewClicked
    // may receive either main_me_img or main_me for this tab.
    view = Utils.findRequiredView(source, R.id.main_me_img, "field 'mainMeImg' and method 'onViewClicked'");
    target.mainMeImg = Utils.castView(view, R.id.main_me_img, "field 'mainMeImg'", ImageView.class);
    view2131624403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainMeTxt = Utils.findRequiredViewAsType(source, R.id.main_me_txt, "field 'mainMeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_me, "field 'mainMe' and method 'onViewClicked'");
    target.mainMe = Utils.castView(view, R.id.main_me, "field 'mainMe'", AutoLinearLayout.class);
    view2131624402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than on the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainFrag = null;
    target.mainHomeImg = null;
    target.mainHomeTxt = null;
    target.mainHome = null;
    target.mainOrderImg = null;
    target.mainOrderTxt = null;
    target.mainOrder = null;
    target.mainTripImg = null;
    target.mainTripTxt = null;
    target.mainTrip = null;
    target.mainMessageImg = null;
    target.mainMessageTxt = null;
    target.mainMessage = null;
    target.mainMeImg = null;
    target.mainMeTxt = null;
    target.mainMe = null;

    // Detaching listeners drops the anonymous classes that capture target, so the views no longer
    // hold the activity.
    view2131624390.setOnClickListener(null);
    view2131624390 = null;
    view2131624393.setOnClickListener(null);
    view2131624393 = null;
    view2131624396.setOnClickListener(null);
    view2131624396 = null;
    view2131624399.setOnClickListener(null);
    view2131624399 = null;
    view2131624403.setOnClickListener(null);
    view2131624403 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
