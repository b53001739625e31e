/*
 * Wires RigisterActivity's view fields to views in its layout by id and later nulls them.
 * Construct it once the layout is set, and call unbind() exactly once when the views are no longer
 * needed.
 */
package com.belledor.om.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class RigisterActivity_ViewBinding implements Unbinder {
  private RigisterActivity target;

  @UiThread
  public RigisterActivity_ViewBinding(RigisterActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RigisterActivity_ViewBinding(RigisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the stated type; the
    // quoted field name appears in that error.
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_rigister = Utils.findRequiredViewAsType(source, R.id.tv_rigister, "field 'tv_rigister'", TextView.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RigisterActivity target = this.target;
    // A second unbind throws instead of silently passing, and this.target is nulled before the
    // fields so later calls see the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send = null;
    target.tv_rigister = null;
    target.tv_protocol = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_pw = null;
    target.view_top = null;
  }
}
