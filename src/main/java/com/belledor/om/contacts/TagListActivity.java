/*
 * Lists the company's tags in a RecyclerView and opens TagEditActivity for one tag or for a new
 * one. tagList is the single list the adapter reads; initView fills it first from the intent, then
 * getData replaces it whenever the server answers. handler receives what 0 with the list or -2
 * with an error, and always ends the refresh spinner. A pull to refresh and a RESULT_OK from the
 * editor both lead back to getData.
 */
package com.belledor.om.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyUtil;
import common.URLs;

import java.util.ArrayList;
import java.util.List;

import net.OkHttpCommon_impl;

/**
 * 标签列表：显示公司的标签（名称和成员），点一个标签进入编辑，右上角新建。
 * Starts from the Bundle "tagList" the caller already has, then reloads from the server; after a
 * tag is saved or deleted in TagEditActivity the list is reloaded.
 */
public class TagListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerTags)
    RecyclerView recyclerTags;

    List<Tags> tagList = new ArrayList<>();
    TagsAdapter tagsAdapter;
    private LayoutInflater mInflater;

    /**
     * Request code for TagEditActivity.
     */
    final int EDIT_TAG = 1;

    @Override
    protected int setLayout() {
        return R.layout.tag_list;
    }

    @Override
    protected String setUmengTitle() {
        return "标签";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        iv_right.setVisibility(View.GONE);
        tv_right.setText("新建");
        tv_right.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // null means no tag, so TagEditActivity starts a new one.
                toEdit(null);
            }
        });
    }

    @Override
    protected void initView() {
        @SuppressWarnings("unchecked")
        List<Tags> list = (List<Tags>) getIntent().getSerializableExtra("tagList");
        // The list passed in shows at once; the request below replaces it when the answer arrives.
        if (list != null) {
            tagList.addAll(list);
        }
        mInflater = LayoutInflater.from(mContext);
        recyclerTags.setLayoutManager(new LinearLayoutManager(mContext));
        tagsAdapter = new TagsAdapter();
        recyclerTags.setAdapter(tagsAdapter);
        // With nothing passed in, the empty text shows until the server answers.
        showNone(tagList.size());

        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        getData();
    }

    private void toEdit(Tags tags) {
        Intent intent = new Intent(mContext, TagEditActivity.class);
        // A new tag is opened with no extras, which is how TagEditActivity tells creating from
        // editing.
        if (tags != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag", tags);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, EDIT_TAG);
    }

    private void getData() {
        // -2 and 0 are the what codes handler checks for failure and for the loaded list.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, 0, null);
        http_impl.cacheName = null;
        http_impl.clz = Tags.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "标签列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Tags are fetched for the logged-in user's company only.
        arrayMap.put("companyId", loginUser.getCompanyId());
        http_impl.request(arrayMap, URLs.tagList);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first for every message, so both success and error stop the refresh indicator.
            swipe.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    @SuppressWarnings("unchecked")
                    List<Tags> list = (List<Tags>) msg.getData().getSerializable("list");
                    // The list is cleared even when no list came back, so a null result shows as
                    // an empty screen.
                    tagList.clear();
                    if (list != null) {
                        tagList.addAll(list);
                    }
                    tagsAdapter.notifyDataSetChanged();
                    showNone(tagList.size());
                    break;
                case -2:
                    String mErr = msg.getData().getString("err");
                    if (mErr == null || mErr.length() < 1) {
                        mErr = "执行失败...";
                    }
                    MessageBox.paintToastLong(TagListActivity.this, mErr);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void showNone(int count) {
        // Only the empty text toggles; the RecyclerView stays visible either way.
        if (count > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved or deleted tag comes back as RESULT_OK.
        if (requestCode == EDIT_TAG && resultCode == Activity.RESULT_OK) {
            // Shows the spinner by hand since this reload is not started by a pull; handler hides
            // it again.
            swipe.setRefreshing(true);
            getData();
        }
    }

    class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return tagList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.contacts_tag_item, parent, false);
            return new ViewHolderTag(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Tags tags = tagList.get(position);
            ViewHolderTag holderTag = (ViewHolderTag) holder;
            // The item's check mark is always hidden here; this list only opens tags for editing.
            holderTag.iv_tag_check.setVisibility(View.GONE);
            holderTag.tv_tagName.setText(tags.getName());
            // Turns the names list into a bare comma list: [a, b] becomes a,b; spaces inside a
            // name are removed too, and brackets in a name would be dropped.
            holderTag.tv_listName.setText(tags.getListNames().toString().replace("[", "").replace("]", "").replace(" ", ""));
            // The listener captures this row's Tags, so a tap opens the tag bound to the row at
            // that moment.
            holderTag.item_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toEdit(tags);
                }
            });
        }

        class ViewHolderTag extends RecyclerView.ViewHolder {
            LinearLayout item_tag;
            ImageView iv_tag_check;
            TextView tv_tagName;
            TextView tv_listName;

            public ViewHolderTag(View itemView) {
                super(itemView);
                item_tag = (LinearLayout) itemView.findViewById(R.id.item_tag);
                iv_tag_check = (ImageView) itemView.findViewById(R.id.iv_tag_check);
                tv_tagName = (TextView) itemView.findViewById(R.id.tv_tagName);
                tv_listName = (TextView) itemView.findViewById(R.id.tv_listName);
            }
        }
    }
}
