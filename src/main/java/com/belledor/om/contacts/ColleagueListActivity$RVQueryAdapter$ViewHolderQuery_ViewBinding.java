/*
 * Wires the views of one search-result row in the colleague list into the row holder's fields, and
 * clears them again. The constructor looks up each required view by id inside the row's root view
 * and casts it to the field's type. unbind nulls the same fields. unbind may run only once,
 * because a second call finds the target already cleared and throws.
 */
package com.belledor.om.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ColleagueListActivity$RVQueryAdapter$ViewHolderQuery_ViewBinding implements Unbinder {
    /**
     * Holds the row holder from construction until unbind; once it is null, unbind knows the
     * bindings are gone.
     */
    private ColleagueListActivity.RVQueryAdapter.ViewHolderQuery target;

    @UiThread
    public ColleagueListActivity$RVQueryAdapter$ViewHolderQuery_ViewBinding(ColleagueListActivity.RVQueryAdapter.ViewHolderQuery target, View source) {
        this.target = target;

        target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
        // tvCatalog_line is declared as a plain View, so it is looked up without a type cast.
        target.tvCatalog_line = Utils.findRequiredView(source, R.id.tvCatalog_line, "field 'tvCatalog_line'");
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.iv_rc = Utils.findRequiredViewAsType(source, R.id.iv_rc, "field 'iv_rc'", ImageView.class);
        target.iv_caiwu = Utils.findRequiredViewAsType(source, R.id.iv_caiwu, "field 'iv_caiwu'", ImageView.class);
        target.iv_huibao = Utils.findRequiredViewAsType(source, R.id.iv_huibao, "field 'iv_huibao'", ImageView.class);
        target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
        target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColleagueListActivity.RVQueryAdapter.ViewHolderQuery target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any repeated unbind call hits the
        // exception above.
        this.target = null;

        target.tvCatalog = null;
        target.tvCatalog_line = null;
        target.name = null;
        target.icon = null;
        target.iv_rc = null;
        target.iv_caiwu = null;
        target.iv_huibao = null;
        target.iv_check = null;
        target.item_layout = null;
    }
}
