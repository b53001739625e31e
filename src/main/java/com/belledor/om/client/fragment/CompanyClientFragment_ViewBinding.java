package com.belledor.om.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

/**
 * Only a View constructor exists. Pass the fragment's inflated view holding the keyword box, list
 * and select row.
 */
public class CompanyClientFragment_ViewBinding implements Unbinder {
  private CompanyClientFragment target;

  @UiThread
  public CompanyClientFragment_ViewBinding(CompanyClientFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs.
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.linear_select = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyClientFragment target = this.target;
    // A second unbind throws. The six fields are nulled so the fragment releases its old view
    // hierarchy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_keyword = null;
    target.swipe = null;
    target.recycler = null;
    target.tv_select = null;
    target.img_select = null;
    target.linear_select = null;
  }
}
