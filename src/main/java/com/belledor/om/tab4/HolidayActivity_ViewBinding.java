/*
 * Binds HolidayActivity's @BindView fields to the views with matching ids under a root view, and
 * unbind sets those fields back to null. Each field is found by its resource id and cast to its
 * declared type.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.KCalendar;

public class HolidayActivity_ViewBinding implements Unbinder {
  private HolidayActivity target;

  @UiThread
  public HolidayActivity_ViewBinding(HolidayActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayActivity_ViewBinding(HolidayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field name goes into the message.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.calendar_month = Utils.findRequiredViewAsType(source, R.id.calendar_month, "field 'calendar_month'", TextView.class);
    target.last_month = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'last_month'", LinearLayout.class);
    target.next_month = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'next_month'", LinearLayout.class);
    target.kCalendar = Utils.findRequiredViewAsType(source, R.id.popupwindow_calendar, "field 'kCalendar'", KCalendar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.calendar_month = null;
    target.last_month = null;
    target.next_month = null;
    target.kCalendar = null;
  }
}
