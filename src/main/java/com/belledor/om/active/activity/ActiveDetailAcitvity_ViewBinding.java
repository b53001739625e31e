/*
 * Connects twenty-four views from ActiveDetailAcitvity's layout to the activity's fields and later
 * clears them. Construction walks a fixed list of ids under a root view and writes each found view
 * into the matching field. unbind nulls exactly that same set of fields. The binding is
 * single-use: after unbind, the object refuses a second call.
 */
package com.belledor.om.active.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollListView;

public class ActiveDetailAcitvity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; null means this binding has already been
     * released.
     */
    private ActiveDetailAcitvity target;

    @UiThread
    public ActiveDetailAcitvity_ViewBinding(ActiveDetailAcitvity target) {
        // Defaults the lookup root to the window's decor view, which contains the whole content
        // hierarchy of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveDetailAcitvity_ViewBinding(ActiveDetailAcitvity target, View source) {
        // Must be assigned before the lookups, because unbind reads this field to find the
        // activity to clear.
        this.target = target;

        // Each lookup fails fast with an exception if the id is absent or the view has another
        // type. A layout change that drops or retypes one of these views therefore breaks binding
        // at startup, not later.
        target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_zan_people = Utils.findRequiredViewAsType(source, R.id.tv_zan_people, "field 'tv_zan_people'", TextView.class);
        target.tv_read_people = Utils.findRequiredViewAsType(source, R.id.tv_read_people, "field 'tv_read_people'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.tv_walk = Utils.findRequiredViewAsType(source, R.id.tv_walk, "field 'tv_walk'", TextView.class);
        // Plain findRequiredView does no cast, so view_zan and view_commit stay typed as generic
        // View and any widget class is accepted.
        target.view_zan = Utils.findRequiredView(source, R.id.view_zan, "field 'view_zan'");
        target.view_commit = Utils.findRequiredView(source, R.id.view_commit, "field 'view_commit'");
        // This id must resolve to the project's NoScrollListView class, not just any ListView, or
        // the typed lookup throws.
        target.list_commit = Utils.findRequiredViewAsType(source, R.id.list_commit, "field 'list_commit'", NoScrollListView.class);
        target.linear_zan_comment = Utils.findRequiredViewAsType(source, R.id.linear_zan_comment, "field 'linear_zan_comment'", LinearLayout.class);
        target.linear_img_commemt = Utils.findRequiredViewAsType(source, R.id.linear_img_commemt, "field 'linear_img_commemt'", LinearLayout.class);
        target.linear_zan = Utils.findRequiredViewAsType(source, R.id.linear_zan, "field 'linear_zan'", LinearLayout.class);
        target.linear_read = Utils.findRequiredViewAsType(source, R.id.linear_read, "field 'linear_read'", LinearLayout.class);
        target.linear_root1 = Utils.findRequiredViewAsType(source, R.id.linear_root1, "field 'linear_root1'", LinearLayout.class);
        target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
        target.linear_location = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'linear_location'", LinearLayout.class);
        target.et_commit = Utils.findRequiredViewAsType(source, R.id.et_commit, "field 'et_commit'", EditText.class);
        target.linear_aite = Utils.findRequiredViewAsType(source, R.id.linear_aite, "field 'linear_aite'", LinearLayout.class);
        // The last lookup; if any earlier one throws, later fields are never assigned.
        target.srcollview = Utils.findRequiredViewAsType(source, R.id.srcollview, "field 'srcollview'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveDetailAcitvity target = this.target;
        // Guards against double release; the exception message reports that the bindings are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a failure while nulling fields still leaves this binding marked as
        // released.
        this.target = null;

        // Resets every field bound in the constructor, in the same order. Any field added to the
        // constructor also needs a matching line here, or the activity would keep that view after
        // unbind.
        target.img_header = null;
        target.tv_name = null;
        target.tv_theme = null;
        target.tv_content = null;
        target.tv_location = null;
        target.tv_time = null;
        target.tv_zan_people = null;
        target.tv_read_people = null;
        target.tv_send = null;
        target.tv_delete = null;
        target.tv_walk = null;
        target.view_zan = null;
        target.view_commit = null;
        target.list_commit = null;
        target.linear_zan_comment = null;
        target.linear_img_commemt = null;
        target.linear_zan = null;
        target.linear_read = null;
        target.linear_root1 = null;
        target.linear_bottom = null;
        target.linear_location = null;
        target.et_commit = null;
        target.linear_aite = null;
        // Final reset; after this point, touching any of these fields in the activity yields null.
        target.srcollview = null;
    }
}
