/* Stand-in for the MobTools library (com.mob.tools), not served by Maven Central: only the members this app uses. */
package com.mob.tools.gui;

import android.support.v4.view.PagerAdapter;

/** A pager adapter; the app only declares a field of this type. */
public abstract class ViewPagerAdapter extends PagerAdapter {
}
