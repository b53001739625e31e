/*
 * Shows two grids of users handed over in the starting intent: those taking part in a project and
 * those @-mentioned. Each list is copied into a new list and shown through its own AuthorAdapter.
 * An empty list swaps its grid for a placeholder text.
 */
package com.belledor.om.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.tab4.AuthorAdapter;
import com.belledor.om.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

public class ProjectParticipateActivity extends BaseActivity {

    @BindView(R.id.gridView_join)
    NoScrollGridView gridView_join;
    @BindView(R.id.gridView_aite)
    NoScrollGridView gridView_aite;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.tv_aite)
    TextView tv_aite;
    private List<MyUser> atUsers;
    private List<MyUser> joinUsers;

    @Override
    protected int setLayout() {
        return R.layout.activity_project_participate;
    }

    @Override
    protected String setUmengTitle() {
        return "参与及@";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {
        joinUsers = new ArrayList<>();
        joinUsers.addAll((List<MyUser>) getIntent().getSerializableExtra("joinUsers"));
        // Takes the column count from the grid, or 7 when the grid reports fewer than one column,
        // so the adapter always gets a positive count.
        AuthorAdapter adapter = new AuthorAdapter(mContext, gridView_join.getNumColumns() < 1 ? 7 : gridView_join.getNumColumns());
        adapter.resetData(joinUsers);
        gridView_join.setAdapter(adapter);

        atUsers = new ArrayList<>();
        atUsers.addAll((List<MyUser>) getIntent().getSerializableExtra("atUsers"));
        AuthorAdapter adapter1 = new AuthorAdapter(mContext, gridView_aite.getNumColumns() < 1 ? 7 : gridView_aite.getNumColumns());
        adapter1.resetData(atUsers);
        gridView_aite.setAdapter(adapter1);

        // For an empty list this shows the placeholder text and removes the grid from the layout
        // with GONE.
        if (joinUsers == null || joinUsers.size() == 0) {
            tv_join.setVisibility(View.VISIBLE);
            gridView_join.setVisibility(View.GONE);
        }
        if (atUsers == null || atUsers.size() == 0) {
            tv_aite.setVisibility(View.VISIBLE);
            gridView_aite.setVisibility(View.GONE);
        }
    }


}
