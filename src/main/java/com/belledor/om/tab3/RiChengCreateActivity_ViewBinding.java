/*
 * Fills the annotated view fields of a RiChengCreateActivity from its view tree and clears them
 * again on unbind. The first constructor searches the window's decor view; the second accepts any
 * root view. Each field is looked up by its R.id and cast to the field's type. unbind() nulls
 * every field and may be called once.
 */
package com.belledor.om.tab3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.belledor.om.R;

public class RiChengCreateActivity_ViewBinding implements Unbinder {
  private RiChengCreateActivity target;

  @UiThread
  public RiChengCreateActivity_ViewBinding(RiChengCreateActivity target) {
    // Searches the activity's whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiChengCreateActivity_ViewBinding(RiChengCreateActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is the
    // label used in the failure message.
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.ll_startTime = Utils.findRequiredViewAsType(source, R.id.ll_startTime, "field 'll_startTime'", LinearLayout.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.ll_endTime = Utils.findRequiredViewAsType(source, R.id.ll_endTime, "field 'll_endTime'", LinearLayout.class);
    target.btn_before = Utils.findRequiredViewAsType(source, R.id.btn_before, "field 'btn_before'", LinearLayout.class);
    target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
    target.btn_join = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btn_join'", LinearLayout.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", LinearLayout.class);
    target.btn_at = Utils.findRequiredViewAsType(source, R.id.btn_at, "field 'btn_at'", LinearLayout.class);
    target.tv_at = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tv_at'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", EaseSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiChengCreateActivity target = this.target;
    // A second unbind() throws, because the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the activity keeps no views after unbinding.
    target.et_desc = null;
    target.tv_startTime = null;
    target.ll_startTime = null;
    target.tv_endTime = null;
    target.ll_endTime = null;
    target.btn_before = null;
    target.tv_before = null;
    target.btn_join = null;
    target.tv_join = null;
    target.btn_open = null;
    target.btn_at = null;
    target.tv_at = null;
    target.switchButton = null;
  }
}
