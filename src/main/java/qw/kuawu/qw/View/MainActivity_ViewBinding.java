/*
 * Binds the views of a MainActivity layout into the activity's fields and wires six clickable
 * views to its onViewClicked method. The constructor finds each view under the given source by
 * resource id, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps the view in a private field, so unbind can later detach the listener. unbind may
 * run only once: it nulls every bound field, removes the six listeners and clears target, so a
 * second call throws.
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
 * T is the concrete activity type, so a subclass of MainActivity can be bound through the same
 * fields.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and held until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Keeps a clickable view whose listener unbind must remove; each of the six such fields pairs
   * with one setOnClickListener call in the constructor.
   */
  private View view2131624390;

  private View view2131624393;

  private View view2131624396;

  private View view2131624399;

  private View view2131624403;

  private View view2131624402;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mainFrag = Utils.findRequiredViewAsType(source, R.id.main_frag, "field 'mainFrag'", AutoFrameLayout.class);
    target.mainHomeImg = Utils.findRequiredViewAsType(source, R.id.main_home_img, "field 'mainHomeImg'", ImageView.class);
    target.mainHomeTxt = Utils.findRequiredViewAsType(source, R.id.main_home_txt, "field 'mainHomeTxt'", TextView.class);
    // A clickable view is found once as a plain View and then cast for the field, so the same
    // instance gets the listener and is saved for unbind.
    View view = Utils.findRequiredView(source, R.id.main_home, "field 'mainHome' and method 'onViewClicked'");
    target.mainHome = Utils.castView(view, R.id.main_home, "field 'mainHome'", AutoLinearLayout.class);
    view2131624390 = view;
    // Every click handler forwards to the one onViewClicked, which must tell the tabs apart by the
    // clicked view; the debouncing base class filters rapid repeat clicks before doClick runs.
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
    // Unlike the other tabs, the "me" image is clickable itself as well as its container, so both
    // main_me_img and main_me get a listener.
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

  /**
   * CallSuper means a subclass that overrides unbind must still call this version to clear the
   * bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than failing on the null views below.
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

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // anonymous listeners that capture target and keep the activity reachable.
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

    this.target = null;
  }
}
