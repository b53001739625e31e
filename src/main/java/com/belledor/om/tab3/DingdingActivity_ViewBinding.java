/*
 * Binds DingdingActivity's calendar view, title and list into its fields and makes the back view
 * call the activity's onClick. The back view is kept only in this binding, so that unbind can
 * detach its listener. unbind also nulls the fields, and it may run once.
 */
package com.belledor.om.tab3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledor.om.R;

import com.codbking.calendar.CalendarDateView;

public class DingdingActivity_ViewBinding implements Unbinder {
  private DingdingActivity target;

  /**
   * Held only so unbind can remove the click listener, since the activity has no field for this
   * view.
   */
  private View viewBack;

  @UiThread
  public DingdingActivity_ViewBinding(DingdingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingdingActivity_ViewBinding(final DingdingActivity target, View source) {
    this.target = target;

    View view;

    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DingdingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarDateView = null;
    target.mTitle = null;
    target.mList = null;

    // The anonymous listener captures target, so detaching it stops the view from keeping the
    // activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
