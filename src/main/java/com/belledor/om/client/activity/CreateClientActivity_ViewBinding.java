/*
 * Binds the views of the create-client screen to fields of CreateClientActivity and clears them
 * again. The constructor looks up each view by id under a root view and assigns it to the matching
 * activity field. Unbind nulls every one of those fields and drops the activity reference, so a
 * second unbind call fails.
 */
package com.belledor.om.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class CreateClientActivity_ViewBinding implements Unbinder {
  private CreateClientActivity target;

  @UiThread
  public CreateClientActivity_ViewBinding(CreateClientActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the views must
    // already be in the window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateClientActivity_ViewBinding(CreateClientActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes the call throw, and
    // the quoted field name appears in that error.
    target.linear_contact = Utils.findRequiredViewAsType(source, R.id.linear_contact, "field 'linear_contact'", LinearLayout.class);
    target.linear_address = Utils.findRequiredViewAsType(source, R.id.linear_address, "field 'linear_address'", LinearLayout.class);
    target.linear_address_desc = Utils.findRequiredViewAsType(source, R.id.linear_address_desc, "field 'linear_address_desc'", LinearLayout.class);
    target.linear_add = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linear_add'", LinearLayout.class);
    target.et_client_name = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'et_client_name'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_contact = null;
    target.linear_address = null;
    target.linear_address_desc = null;
    target.linear_add = null;
    target.et_client_name = null;
    target.et_address = null;
    target.tv_address = null;
  }
}
