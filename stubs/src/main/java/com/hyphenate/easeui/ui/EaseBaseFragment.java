/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 界面库的 Fragment 基类：界面建好（onActivityCreated）后依次调用 initView、setUpView
 */
public abstract class EaseBaseFragment extends Fragment {
    protected EaseTitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EaseUI also gets the input method manager here, and this stub does not.
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();
}
