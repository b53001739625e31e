/*
 * Connects the activity's three view fields to views in its layout by id, and clears them again on
 * unbind.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CreateAnnexActivity_ViewBinding implements Unbinder {
  private CreateAnnexActivity target;

  @UiThread
  public CreateAnnexActivity_ViewBinding(CreateAnnexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAnnexActivity_ViewBinding(CreateAnnexActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or has another type,
    // instead of leaving the field null.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", EditText.class);
    target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'swipeMenuView'", SwipeMenuRecyclerView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAnnexActivity target = this.target;
    // Calling unbind twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.swipeMenuView = null;
    target.tv_title_name = null;
  }
}
