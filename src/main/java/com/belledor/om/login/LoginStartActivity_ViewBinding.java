/*
 * Binds LoginStartActivity's three view fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and each lookup
 * is given the field name for its error text. unbind nulls its target first, so a second call
 * throws IllegalStateException.
 */
package com.belledor.om.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class LoginStartActivity_ViewBinding implements Unbinder {
  private LoginStartActivity target;

  @UiThread
  public LoginStartActivity_ViewBinding(LoginStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginStartActivity_ViewBinding(LoginStartActivity target, View source) {
    this.target = target;

    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_rigister = Utils.findRequiredViewAsType(source, R.id.tv_rigister, "field 'tv_rigister'", TextView.class);
    target.ll_tourists = Utils.findRequiredViewAsType(source, R.id.ll_tourists, "field 'll_tourists'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.tv_rigister = null;
    target.ll_tourists = null;
  }
}
