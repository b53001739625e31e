/*
 * Finds the four views CreateCompanyActivity uses: a plain view, two edit fields and a text view.
 * It assigns them to the activity's fields and releases them in unbind.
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

public class CreateCompanyActivity_ViewBinding implements Unbinder {
  private CreateCompanyActivity target;

  @UiThread
  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target, View source) {
    this.target = target;

    // view_top goes through findRequiredView with no cast, so any View type satisfies it, but a
    // missing id still throws.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCompanyActivity target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_top = null;
    target.et_company_name = null;
    target.et_name = null;
    target.tv_action = null;
  }
}
