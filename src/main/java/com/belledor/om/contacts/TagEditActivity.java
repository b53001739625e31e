/*
 * Edits a tag's name and member list and sends it to the server. initView fills the screen from an
 * optional Tags extra; the grid taps, the picker result and the remove dialog all change listIds
 * and listNames together, and MembersAdapter reads them by position. save and delete post through
 * OkHttpCommon_impl, and handler acts on the what codes given to it: -1 after a save, -3 after a
 * delete, -2 with an err string on failure.
 */
package com.belledor.om.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;
import common.URLs;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

import net.OkHttpCommon_impl;

/**
 * 新建或编辑标签：名称和成员。Opened with the Bundle "tag" (Tags) it edits that tag and can delete
 * it; without it a new tag is made. The last cell of the member grid adds members through
 * ContactsListActivity; tapping a member removes it. A save or delete returns RESULT_OK.
 */
public class TagEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.gridView1)
    GridView gridView1;
    @BindView(R.id.et_tagName)
    EditText et_tagName;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.cleanIcon)
    ImageView cleanIcon;

    /**
     * null when a new tag is being made
     */
    Tags tags;
    /**
     * Member ids and names, kept in step by position.
     */
    List<String> listIds = new ArrayList<>();
    List<String> listNames = new ArrayList<>();
    MembersAdapter adapter;

    /**
     * Request and result code for ContactsListActivity.
     */
    final int SELECT_USER = 13;

    @Override
    protected int setLayout() {
        return R.layout.tag_edit;
    }

    @Override
    protected String setUmengTitle() {
        return "编辑标签";
    }

    @Override
    protected void initTop() {
        // The save action is a text button; the right icon is hidden and the click reaches onClick
        // through btn_right.
        iv_right.setVisibility(View.GONE);
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tags = (Tags) getIntent().getSerializableExtra("tag");
        if (tags != null) {
            setTitle("编辑标签");
            et_tagName.setText(tags.getName());
            et_tagName.setSelection(et_tagName.getText().length());
            // Copies into this screen's own lists, so edits here do not change the Tags object
            // that was received.
            listIds.addAll(tags.getListIds());
            listNames.addAll(tags.getListNames());
            tv_del.setVisibility(View.VISIBLE);
        } else {
            setTitle("新建标签");
            tv_del.setVisibility(View.GONE);
        }
        cleanIcon.setOnClickListener(this);
        tv_del.setOnClickListener(this);

        adapter = new MembersAdapter();
        gridView1.setAdapter(adapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The grid has one cell more than there are members; position listIds.size() is
                // the trailing add cell, so with 3 members position 3 opens the picker and
                // positions 0 to 2 ask to remove.
                if (position == listIds.size()) {
                    addMembers();
                } else {
                    myProgressDialog.showDialog("是否移除" + listNames.get(position) + "？", false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean confirm, String returnStr) {
                            if (confirm) {
                                // Removing from both lists at the same index keeps ids and names
                                // paired.
                                listIds.remove(position);
                                listNames.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                save();
                break;
            case R.id.cleanIcon:
                et_tagName.setText("");
                break;
            case R.id.tv_del:
                // Reached only when tv_del is visible, which initView allows only for an existing
                // tag, so tags is not null here.
                myProgressDialog.showDialog("是否删除标签" + tags.getName() + "？", false, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean confirm, String returnStr) {
                        if (confirm) {
                            delete();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Opens the contact picker with the current members checked; its result replaces them.
     */
    private void addMembers() {
        Intent intent = new Intent(mContext, ContactsListActivity.class);
        intent.putExtra("title", "选择标签成员");
        intent.putExtra("selectUser", true);
        // Current ids go as one comma-joined string; ids a and b become a,b, and no members give
        // an empty string.
        intent.putExtra("ids", TextUtils.join(",", listIds));
        // The picker is told to answer with SELECT_USER as its result code, which onActivityResult
        // checks instead of RESULT_OK.
        intent.putExtra("resultCode", SELECT_USER);
        startActivityForResult(intent, SELECT_USER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be SELECT_USER; a back press or any other result leaves the members
        // unchanged.
        if (requestCode == SELECT_USER && resultCode == SELECT_USER && data != null) {
            @SuppressWarnings("unchecked")
            List<MyUser> list = (List<MyUser>) data.getSerializableExtra("list");
            if (list != null) {
                // The returned list replaces the members rather than adding to them; an empty list
                // clears them all, which save then refuses.
                listIds.clear();
                listNames.clear();
                for (int i = 0; i < list.size(); i++) {
                    listIds.add(list.get(i).getId());
                    listNames.add(list.get(i).getName());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void save() {
        String name = et_tagName.getText().toString().trim();
        // A name of only spaces is trimmed to empty and rejected.
        if (TextUtils.isEmpty(name)) {
            MessageBox.paintToast(this, "请输入标签名称");
            return;
        }
        // A tag must have at least one member before any request goes out.
        if (listIds.size() < 1) {
            MessageBox.paintToast(this, "请添加标签成员");
            return;
        }
        MyUtil.closeSoftInputMethod(this, this);
        myProgressDialog.showDialogBox();
        // -2 and -1 are the what codes handler receives for failure and for a saved tag.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        // With clz null and isConvertToList false no list is asked for; handler needs only the
        // what code to react.
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "保存标签：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", loginUser.getCompanyId());
        arrayMap.put("name", name);
        arrayMap.put("userIds", TextUtils.join(",", listIds));
        // An existing tag is updated by its id; without one the same fields create a new tag under
        // the user's company.
        if (tags != null) {
            arrayMap.put("id", tags.getId());
            http_impl.request(arrayMap, URLs.tagUPdate);
        } else {
            http_impl.request(arrayMap, URLs.tagAdd);
        }
    }

    private void delete() {
        myProgressDialog.showDialogBox();
        // Passing -3 instead of -1 lets handler tell a finished delete from a finished save.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -3, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除标签：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Only the id is sent; delete is called only from the confirm dialog of tv_del, so tags is
        // set.
        arrayMap.put("id", tags.getId());
        http_impl.request(arrayMap, URLs.tagDelete);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both success cases return RESULT_OK, which TagListActivity uses to reload its list.
            switch (msg.what) {
                case -1:
                    MessageBox.paintToast(TagEditActivity.this, "保存成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case -3:
                    MessageBox.paintToast(TagEditActivity.this, "删除成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case -2:
                    String mErr = msg.getData().getString("err");
                    // An empty or missing message falls back to a generic one.
                    if (mErr == null || mErr.length() < 1) {
                        mErr = "执行失败...";
                    }
                    MessageBox.paintToastLong(TagEditActivity.this, mErr);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * One cell per member, then one "添加" cell.
     */
    class MembersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra for the add cell, so a tag with no members still shows a single add cell.
            return listIds.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item behind it, so it returns null.
            return position < listIds.size() ? listNames.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell; both branches set the icon and the text, so no member data
            // lingers in a reused add cell.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tag_member_item, parent, false);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            if (position < listIds.size()) {
                icon.setImageResource(R.drawable.img_photo2);
                name.setText(listNames.get(position));
            } else {
                icon.setImageResource(R.drawable.img_toadd2);
                name.setText("添加");
            }
            return convertView;
        }
    }
}
