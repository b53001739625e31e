/*
 * Connects a RiChengFragment to the views of its layout: a swipe-to-refresh container, the
 * calendar date view and its layout, a list and four text views. The constructor finds each view
 * by id in the given root and fails on a missing or mistyped view. unbind sets all eight fields
 * back to null, so the fragment keeps no view references, and it works only once.
 */
package com.belledor.om.tab3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarLayout;
import com.belledor.om.R;

public class RiChengFragment_ViewBinding implements Unbinder {
  private RiChengFragment target;

  @UiThread
  public RiChengFragment_ViewBinding(RiChengFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mList'", ListView.class);
    // Field names and ids differ here, as with mList above: mTitle is bound to the view with id
    // timeDay.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.timeDay, "field 'mTitle'", TextView.class);
    target.timeToday = Utils.findRequiredViewAsType(source, R.id.timeToday, "field 'timeToday'", TextView.class);
    target.tv_richeng_num = Utils.findRequiredViewAsType(source, R.id.tv_richeng_num, "field 'tv_richeng_num'", TextView.class);
    target.unread_point = Utils.findRequiredViewAsType(source, R.id.unread_point, "field 'unread_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiChengFragment target = this.target;
    // Clearing twice throws, because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;
    target.mList = null;
    target.mTitle = null;
    target.timeToday = null;
    target.tv_richeng_num = null;
    target.unread_point = null;
  }
}
