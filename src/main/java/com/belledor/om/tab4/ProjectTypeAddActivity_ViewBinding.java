/*
 * Butter Knife view binding for ProjectTypeAddActivity: the constructor looks up three views by id
 * under a root view and assigns them to the activity's fields, and unbind clears them once.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ProjectTypeAddActivity_ViewBinding implements Unbinder {
    private ProjectTypeAddActivity target;

    @UiThread
    public ProjectTypeAddActivity_ViewBinding(ProjectTypeAddActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectTypeAddActivity_ViewBinding(ProjectTypeAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, naming
        // the field in the message.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
        target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
        target.btn_processSetting = Utils.findRequiredViewAsType(source, R.id.btn_processSetting, "field 'btn_processSetting'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectTypeAddActivity target = this.target;
        // Unbinding works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.ll_clear = null;
        target.btn_processSetting = null;
    }
}
