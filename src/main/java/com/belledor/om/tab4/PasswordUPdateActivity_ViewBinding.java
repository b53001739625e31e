/*
 * Binds the three password EditText fields of PasswordUPdateActivity by id, and sets them back to
 * null on unbind.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class PasswordUPdateActivity_ViewBinding implements Unbinder {
  private PasswordUPdateActivity target;

  @UiThread
  public PasswordUPdateActivity_ViewBinding(PasswordUPdateActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordUPdateActivity_ViewBinding(PasswordUPdateActivity target, View source) {
    this.target = target;

    // Throws at bind time if any of the three ids is missing or is not an EditText.
    target.oldPassw = Utils.findRequiredViewAsType(source, R.id.oldPassw, "field 'oldPassw'", EditText.class);
    target.newPassw = Utils.findRequiredViewAsType(source, R.id.newPassw, "field 'newPassw'", EditText.class);
    target.confirmPassw = Utils.findRequiredViewAsType(source, R.id.confirmPassw, "field 'confirmPassw'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordUPdateActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassw = null;
    target.newPassw = null;
    target.confirmPassw = null;
  }
}
