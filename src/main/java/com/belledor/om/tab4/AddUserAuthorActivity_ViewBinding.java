/*
 * Looks up the grid and the empty-state text in the activity's layout and stores them in its
 * fields. The one-argument form searches from the window's decor view. unbind clears both fields
 * and the stored target.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

// 指定谁看到我

public class AddUserAuthorActivity_ViewBinding implements Unbinder {
  private AddUserAuthorActivity target;

  @UiThread
  public AddUserAuthorActivity_ViewBinding(AddUserAuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserAuthorActivity_ViewBinding(AddUserAuthorActivity target, View source) {
    this.target = target;

    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
    target.tv_emply = Utils.findRequiredViewAsType(source, R.id.tv_emply, "field 'tv_emply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserAuthorActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView1 = null;
    target.tv_emply = null;
  }
}
