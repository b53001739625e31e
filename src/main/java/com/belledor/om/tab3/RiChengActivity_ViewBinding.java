/*
 * Connects RiChengActivity's seven annotated fields to views found by id, either in a given view
 * or in the activity's window decor view. Each lookup is required and typed, so a missing or
 * mismatched view fails at bind time with the field name in the message. unbind nulls all seven
 * fields and may run only once.
 */
package com.belledor.om.tab3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarLayout;
import com.belledor.om.R;

public class RiChengActivity_ViewBinding implements Unbinder {
  private RiChengActivity target;

  @UiThread
  public RiChengActivity_ViewBinding(RiChengActivity target) {
    // Binding with only the activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiChengActivity_ViewBinding(RiChengActivity target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mList'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.timeDay, "field 'mTitle'", TextView.class);
    target.timeToday = Utils.findRequiredViewAsType(source, R.id.timeToday, "field 'timeToday'", TextView.class);
    target.img_addRc = Utils.findRequiredViewAsType(source, R.id.img_addRc, "field 'img_addRc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiChengActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what lets the check above catch a repeated call.
    this.target = null;

    target.swipe = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;
    target.mList = null;
    target.mTitle = null;
    target.timeToday = null;
    target.img_addRc = null;
  }
}
