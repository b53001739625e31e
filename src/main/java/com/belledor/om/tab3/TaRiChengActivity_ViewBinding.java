/*
 * Binds the activity's view fields to their layout views by id, and sets them back to null on
 * unbind.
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

public class TaRiChengActivity_ViewBinding implements Unbinder {
  private TaRiChengActivity target;

  @UiThread
  public TaRiChengActivity_ViewBinding(TaRiChengActivity target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaRiChengActivity_ViewBinding(TaRiChengActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // identifies the field in that error.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'",
        SwipeRefreshLayout.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'",
        CalendarDateView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'",
        CalendarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mList'",
        ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.timeDay, "field 'mTitle'",
        TextView.class);
    target.timeToday = Utils.findRequiredViewAsType(source, R.id.timeToday, "field 'timeToday'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaRiChengActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.swipe = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;
    target.mList = null;
    target.mTitle = null;
    target.timeToday = null;
  }
}
