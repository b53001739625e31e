/*
 * Shows a full text passed in the "content" extra, and closes when the content area is tapped.
 */
package com.belledor.om.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

/**
 * 阅读全文
 */
public class ProjectTextDisplayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int setLayout() {
        return R.layout.activity_text_display;
    }

    @Override
    protected String setUmengTitle() {
        return "查看所以文字";
    }

    @Override
    protected void initTop() {

    }

    @Override
    protected void initView() {
        // A missing extra gives null, which shows an empty text.
        tv_content.setText(getIntent().getStringExtra("content"));
        // The whole content area acts as a close button.
        linear_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_content:
                // Tapping the content area ends the activity and returns to the screen that opened
                // it.
                finish();
                break;


                default:
                    break;
        }


    }
}
