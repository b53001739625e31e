/*
 * Shows a project's members in a grid. The MyUser list arrives as the serializable "joinUsers"
 * extra, is copied into joinUsers and handed to AuthorAdapter.
 */
package com.belledor.om.project.activity;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.tab4.AuthorAdapter;
import com.belledor.om.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

/**
 * 项目成员列表
 */
public class ProjectStatisticJoinActivity extends BaseActivity {

    @BindView(R.id.gridView_join)
    NoScrollGridView gridView_join;

    private List<MyUser> joinUsers;

    @Override
    protected int setLayout() {
        return R.layout.activity_project_join;
    }

    @Override
    protected String setUmengTitle() {
        return "成员列表";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {
        joinUsers = new ArrayList<>();
        // The caller must supply "joinUsers" as a serializable List of MyUser.
        joinUsers.addAll((List<MyUser>) getIntent().getSerializableExtra("joinUsers"));
        // The adapter gets the grid's column count, or 7 when the grid reports fewer than one
        // column.
        AuthorAdapter joinAdapter = new AuthorAdapter(mContext, gridView_join.getNumColumns() < 1 ? 7 : gridView_join.getNumColumns());
        joinAdapter.resetData(joinUsers);
        gridView_join.setAdapter(joinAdapter);
    }
}
