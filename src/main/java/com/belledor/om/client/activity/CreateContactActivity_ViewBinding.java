/*
 * Binds the views of the contact editing screen into CreateContactActivity fields: the name,
 * mobile, area code, number and extension inputs, the type label and arrow, and the two toggled
 * containers. The constructor assigns all of them in one pass. Unbind nulls the same fields and
 * the stored activity, and throws if it is called a second time.
 */
package com.belledor.om.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class CreateContactActivity_ViewBinding implements Unbinder {
  private CreateContactActivity target;

  @UiThread
  public CreateContactActivity_ViewBinding(CreateContactActivity target) {
    // Falls back to the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateContactActivity_ViewBinding(CreateContactActivity target, View source) {
    this.target = target;

    // A view that is absent or of another type makes this throw, with the quoted field name in the
    // message.
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_area_code = Utils.findRequiredViewAsType(source, R.id.et_area_code, "field 'et_area_code'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_other = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'et_other'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
    target.linear_type = Utils.findRequiredViewAsType(source, R.id.linear_type, "field 'linear_type'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateContactActivity target = this.target;
    // Clearing target first makes unbinding one-shot: the check above rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_contact_name = null;
    target.et_mobile = null;
    target.et_area_code = null;
    target.et_phone = null;
    target.et_other = null;
    target.tv_type = null;
    target.img_arrow = null;
    target.linear_phone = null;
    target.linear_type = null;
  }
}
