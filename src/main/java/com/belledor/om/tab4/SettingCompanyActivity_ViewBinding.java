/*
 * Wires SettingCompanyActivity's four view fields to views found by id under a root view, and
 * nulls them on unbind. When no root is given, the lookup starts at the activity window's decor
 * view.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.belledor.om.R;

public class SettingCompanyActivity_ViewBinding implements Unbinder {
  private SettingCompanyActivity target;

  @UiThread
  public SettingCompanyActivity_ViewBinding(SettingCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCompanyActivity_ViewBinding(SettingCompanyActivity target, View source) {
    this.target = target;

    // The id and class must match the layout, or the required lookup throws and binding fails.
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.btn_payTaxesNom = Utils.findRequiredViewAsType(source, R.id.btn_payTaxesNom, "field 'btn_payTaxesNom'", TextView.class);
    target.soundSwitch = Utils.findRequiredViewAsType(source, R.id.soundSwitch, "field 'soundSwitch'", EaseSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCompanyActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company = null;
    target.ll_company = null;
    target.btn_payTaxesNom = null;
    target.soundSwitch = null;
  }
}
