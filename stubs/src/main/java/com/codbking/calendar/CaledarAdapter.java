/* Stand-in for the codbking calendar library (com.codbking.calendar), not served by Maven Central: only the members this app calls. */
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one day cell. convertView is the cell's previous view when the page is
 * redrawn, else null.
 */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
