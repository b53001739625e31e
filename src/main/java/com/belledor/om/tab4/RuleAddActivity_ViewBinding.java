/*
 * Looks up the activity's title field and picture grid by id in its window and stores them in its
 * fields; unbind clears them again.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RuleAddActivity_ViewBinding implements Unbinder {
  private RuleAddActivity target;

  @UiThread
  public RuleAddActivity_ViewBinding(RuleAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleAddActivity_ViewBinding(RuleAddActivity target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", EditText.class);
    target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'swipeMenuView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleAddActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.swipeMenuView = null;
  }
}
