/*
 * Finds the grid in the activity's layout and stores it in the activity's gridView1 field. The
 * one-argument form searches from the window's decor view. unbind clears that field and throws if
 * the bindings were already cleared.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

//  指定谁看到我

public class AuthorSettingActivity_ViewBinding implements Unbinder {
  private AuthorSettingActivity target;

  @UiThread
  public AuthorSettingActivity_ViewBinding(AuthorSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorSettingActivity_ViewBinding(AuthorSettingActivity target, View source) {
    this.target = target;

    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView1 = null;
  }
}
