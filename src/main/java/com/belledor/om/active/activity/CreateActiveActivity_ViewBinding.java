package com.belledor.om.active.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

/**
 * Binds the content input, the active-type label and the time label from the activity's layout.
 */
public class CreateActiveActivity_ViewBinding implements Unbinder {
  private CreateActiveActivity target;

  @UiThread
  public CreateActiveActivity_ViewBinding(CreateActiveActivity target) {
    // The decor view is the search root for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActiveActivity_ViewBinding(CreateActiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its type differs.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_active_type = Utils.findRequiredViewAsType(source, R.id.tv_active_type, "field 'tv_active_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActiveActivity target = this.target;
    // A second unbind throws. Afterwards all three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_active_type = null;
    target.tv_time = null;
  }
}
