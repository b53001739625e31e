/*
 * Binds nine views of ProjectStatisticsActivity by id into the activity's fields: the swipe
 * layout, the date text and arrow, the left and right containers, the new and progress containers,
 * and the ranking list with its "more" text. It searches the decor view unless another root is
 * passed. unbind sets each of those fields back to null and refuses a second call.
 */
package com.belledor.om.project.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

import com.belledor.om.widget.NoScrollListView;

public class ProjectStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ProjectStatisticsActivity target;

  @UiThread
  public ProjectStatisticsActivity_ViewBinding(ProjectStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStatisticsActivity_ViewBinding(ProjectStatisticsActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a wrong view class throws here during binding
    // rather than later when the field is used.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.img_right_arrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'img_right_arrow'", ImageView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.linear_new = Utils.findRequiredViewAsType(source, R.id.linear_new, "field 'linear_new'", LinearLayout.class);
    target.linear_progress = Utils.findRequiredViewAsType(source, R.id.linear_progress, "field 'linear_progress'", LinearLayout.class);
    // The view at this id must be the project's NoScrollListView, because a plain ListView in the
    // layout fails the type check.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.tv_ranking_more = Utils.findRequiredViewAsType(source, R.id.tv_ranking_more, "field 'tv_ranking_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.tv_date = null;
    target.img_right_arrow = null;
    target.ll_left = null;
    target.ll_right = null;
    target.linear_new = null;
    target.linear_progress = null;
    target.listView = null;
    target.tv_ranking_more = null;
  }
}
