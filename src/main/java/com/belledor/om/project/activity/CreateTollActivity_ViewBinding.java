/*
 * Fills the time text, money input and time row fields of CreateTollActivity from its layout, and
 * clears them in unbind.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class CreateTollActivity_ViewBinding implements Unbinder {
  private CreateTollActivity target;

  /**
   * Looks up from the decor view, so setContentView must have run before this constructor.
   */
  @UiThread
  public CreateTollActivity_ViewBinding(CreateTollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTollActivity_ViewBinding(CreateTollActivity target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.linear_time = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linear_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTollActivity target = this.target;
    // The guard makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.et_money = null;
    target.linear_time = null;
  }
}
