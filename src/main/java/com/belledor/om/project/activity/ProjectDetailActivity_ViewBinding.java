/*
 * Looks up the project detail screen's views by id under a root view and stores them in the
 * matching fields of a ProjectDetailActivity, so the activity can use them without its own
 * lookups. Binding happens once, in the constructor, and all 35 fields are filled in a fixed
 * order. unbind() reverses this by nulling the same fields and dropping the activity reference.
 * Calls must go constructor first, then at most one unbind(), because the second call finds the
 * reference already cleared and throws.
 */
package com.belledor.om.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollListView;

/**
 * Ties the binding's life to one activity instance: it holds the only reference it needs, and
 * clearing that reference is what marks the bindings as released.
 */
public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null as the "already cleared" marker.
   */
  private ProjectDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's whole view tree
   * can be found; the content view must already be set, or each required lookup below fails.
   */
  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Callers that hold their own root view pass it as source; the views are then searched only
   * beneath that root.
   */
  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not under source or the view is not of the named
    // class, and the quoted field description goes into that error, so one missing view in the
    // layout stops the whole binding.
    target.tv_projectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
    target.tv_numbering = Utils.findRequiredViewAsType(source, R.id.tv_numbering, "field 'tv_numbering'", TextView.class);
    target.tv_receipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tv_receipt'", TextView.class);
    target.tv_annex = Utils.findRequiredViewAsType(source, R.id.tv_annex, "field 'tv_annex'", TextView.class);
    target.tv_who = Utils.findRequiredViewAsType(source, R.id.tv_who, "field 'tv_who'", TextView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
    target.tv_task_num = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tv_task_num'", TextView.class);
    target.tv_create_task = Utils.findRequiredViewAsType(source, R.id.tv_create_task, "field 'tv_create_task'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_tip_name = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'tv_tip_name'", TextView.class);
    target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
    target.linear_end_time = Utils.findRequiredViewAsType(source, R.id.linear_end_time, "field 'linear_end_time'", LinearLayout.class);
    target.linear_client = Utils.findRequiredViewAsType(source, R.id.linear_client, "field 'linear_client'", LinearLayout.class);
    target.linear_contract = Utils.findRequiredViewAsType(source, R.id.linear_contract, "field 'linear_contract'", LinearLayout.class);
    target.linear_receipt = Utils.findRequiredViewAsType(source, R.id.linear_receipt, "field 'linear_receipt'", LinearLayout.class);
    target.linear_annex = Utils.findRequiredViewAsType(source, R.id.linear_annex, "field 'linear_annex'", LinearLayout.class);
    target.linear_who = Utils.findRequiredViewAsType(source, R.id.linear_who, "field 'linear_who'", LinearLayout.class);
    target.linear_arrow = Utils.findRequiredViewAsType(source, R.id.linear_arrow, "field 'linear_arrow'", LinearLayout.class);
    target.linear_task = Utils.findRequiredViewAsType(source, R.id.linear_task, "field 'linear_task'", LinearLayout.class);
    target.linear_detail = Utils.findRequiredViewAsType(source, R.id.linear_detail, "field 'linear_detail'", LinearLayout.class);
    target.linear_money = Utils.findRequiredViewAsType(source, R.id.linear_money, "field 'linear_money'", LinearLayout.class);
    target.linear_numbering = Utils.findRequiredViewAsType(source, R.id.linear_numbering, "field 'linear_numbering'", LinearLayout.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // Fetched without a type check, unlike its neighbours, so any view kind with this id is
    // accepted.
    target.tv_create_lien = Utils.findRequiredView(source, R.id.tv_create_lien, "field 'tv_create_lien'");
    target.radio_conduct = Utils.findRequiredViewAsType(source, R.id.radio_conduct, "field 'radio_conduct'", RadioButton.class);
    target.radio_complete = Utils.findRequiredViewAsType(source, R.id.radio_complete, "field 'radio_complete'", RadioButton.class);
    // The check here is against the app's own NoScrollListView class, so a plain ListView with
    // this id would fail the lookup.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local before clearing the field, so the fields below can still be
    // nulled after this binding forgets the activity.
    ProjectDetailActivity target = this.target;
    // A second unbind() lands here, because the first one left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding views from a layout that is being torn
    // down; the order mirrors the binding order but has no effect on the result.
    target.tv_projectName = null;
    target.tv_content = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_client_name = null;
    target.tv_money = null;
    target.tv_contract = null;
    target.tv_numbering = null;
    target.tv_receipt = null;
    target.tv_annex = null;
    target.tv_who = null;
    target.tv_task = null;
    target.tv_task_num = null;
    target.tv_create_task = null;
    target.tv_type = null;
    target.tv_tip_name = null;
    target.tv_none = null;
    target.linear_end_time = null;
    target.linear_client = null;
    target.linear_contract = null;
    target.linear_receipt = null;
    target.linear_annex = null;
    target.linear_who = null;
    target.linear_arrow = null;
    target.linear_task = null;
    target.linear_detail = null;
    target.linear_money = null;
    target.linear_numbering = null;
    target.img_arrow = null;
    target.radioGroup = null;
    target.tv_create_lien = null;
    target.radio_conduct = null;
    target.radio_complete = null;
    target.listView = null;
    target.scroll_view = null;
  }
}
