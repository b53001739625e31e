/*
 * Binds the views of ReceiptStateActivity's layout to its fields and clears them again. The
 * constructor looks up each view by id under a source view and stores it in a field of the
 * activity. unbind() nulls those fields and may be called only once per binding.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollListView;

public class ReceiptStateActivity_ViewBinding implements Unbinder {
  private ReceiptStateActivity target;

  @UiThread
  public ReceiptStateActivity_ViewBinding(ReceiptStateActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptStateActivity_ViewBinding(ReceiptStateActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // field name is used in that error message.
    target.tv_projectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
    target.tv_projectMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_projectMoneyAll, "field 'tv_projectMoneyAll'", TextView.class);
    target.tv_projectMoneyShou = Utils.findRequiredViewAsType(source, R.id.tv_projectMoneyShou, "field 'tv_projectMoneyShou'", TextView.class);
    target.tv_projectMoneyNo = Utils.findRequiredViewAsType(source, R.id.tv_projectMoneyNo, "field 'tv_projectMoneyNo'", TextView.class);
    target.tv_receipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tv_receipt'", TextView.class);
    target.view_receipt = Utils.findRequiredView(source, R.id.view_receipt, "field 'view_receipt'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptStateActivity target = this.target;
    // A second unbind() reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_projectName = null;
    target.tv_projectMoneyAll = null;
    target.tv_projectMoneyShou = null;
    target.tv_projectMoneyNo = null;
    target.tv_receipt = null;
    target.view_receipt = null;
    target.listView = null;
  }
}
