/*
 * A form that creates a customer, or edits one when the intent carries an "id". It holds a name, a
 * street address, a province/city/district picked through AddressView, and any number of contact
 * rows inflated into linear_contact. Saving goes through toCheckClient: a new customer first gets
 * a duplicate check (what -4), then toSaveClient and saveClient, while an edit calls updateClient
 * directly. Every request reports to the single handler, keyed by what-code: -1 saved, -2 error,
 * -3 loaded client, -4 duplicate-check text, -5 contact deleted. A save or update finishes the
 * screen with the caller's request code.
 */
package com.belledor.om.client.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import model.Client;
import model.Contact;

import net.OkHttpCommon_impl;

import jalveTix.showCity.AddressView;

public class CreateClientActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear_add)
    LinearLayout linear_add;
    @BindView(R.id.et_client_name)
    EditText et_client_name;
    @BindView(R.id.linear_contact)
    LinearLayout linear_contact;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.linear_address)
    LinearLayout linear_address;
    @BindView(R.id.linear_address_desc)
    LinearLayout linear_address_desc;
    /**
     * The row that deleteContact removes after a -5 reply.
     */
    private View delView = null;
    private AddressView addressView;
    /**
     * Start from the stored location, then get overwritten by the picker or a loaded client; all
     * three are sent with check, save and update.
     */
    private String locationProvince;
    private String locationCity;
    private String locationDistrict;
    /**
     * Empty or null means create mode; set from the intent in initSetting.
     */
    private String id;
    private int requestCode;

    @Override
    protected int setLayout() {
        return R.layout.activity_create_client;
    }

    @Override
    protected String setUmengTitle() {
        return "新建客户";
    }

    @Override
    protected void initTop() {
        setTitle("新建客户");
        btn_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_right.setText("完成");
        tv_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        addressView = new AddressView(this, new AddressView.AddressListener() {
            @Override
            public void onAddress(String proviceName, String cityName, String districtName) {
                // Stores the picked parts and shows them joined by single spaces.
                String pcd = proviceName + " " + cityName + " "
                        + districtName;
                locationProvince = proviceName;
                locationCity = cityName;
                locationDistrict = districtName;
                tv_address.setText(pcd);
            }

            @Override
            public void onDismiss() {
            }
        });
        // Must run before the id test below, since it is what reads id from the intent.
        initSetting();
        setListeners();

        if (!TextUtils.isEmpty(id)) {
            setTitle("编辑客户");
            getClient();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_add:
                // Adds an empty contact row; empty arguments leave both fields blank.
                linear_contact.addView(createNewView("", ""));
                break;
            case R.id.btn_right:
                toCheckClient();
                break;
            case R.id.linear_address:
                addressView.openSelect();
                break;
        }
    }

    private void setListeners() {
        linear_add.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        linear_address.setOnClickListener(this);
    }

    private void initSetting() {
        id = getIntent().getStringExtra("id");
        // Defaults to -1 if the caller gave none; echoed as the result code on success.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        locationProvince = sp.getString("locationProvince", "广东省");
        locationCity = sp.getString("locationCity", "广州市");
        locationDistrict = sp.getString("locationDistrict", "番禺区");
        // Drops the last character of values longer than two, e.g. "广东省" becomes "广东" and "广州市"
        // becomes "广州". A two-character value is kept and the district is never cut.
        locationProvince = (locationProvince.length() > 2 ? locationProvince.substring(0, locationProvince.length() - 1) : locationProvince);
        locationCity = (locationCity.length() > 2 ? locationCity.substring(0, locationCity.length() - 1) : locationCity);
        // The label is only filled when all three parts are non-empty.
        if (!TextUtils.isEmpty(locationProvince) && !TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(locationDistrict)) {
            tv_address.setText(locationProvince + " " + locationCity + " " + locationDistrict);
        }
    }

    private View createNewView(String name, String phone) {

        // Inflated without a parent; the caller adds it to linear_contact.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_client, null);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        // Only non-empty values are set, so blank rows keep their hints.
        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
        }
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();

                // A row with both fields blank is removed at once; any typed data asks for
                // confirmation first.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                    linear_contact.removeView(view);
                } else {
                    myProgressDialog.showDialog("是否删除该联系人？", false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean confirm, String returnStr) {
                            // Confirm removes the row; cancel closes the dialog.
                            if (confirm) {
                                linear_contact.removeView(view);
                            } else {
                                myProgressDialog.closeProgressDialog();
                            }
                        }
                    });
                }
            }
        });
        return view;
    }

    private void initClientMessage(Client client) {
        et_client_name.setText(client.getName());
        et_address.setText(client.getAddress());
        locationProvince = client.getProvince();
        locationCity = client.getCity();
        locationDistrict = client.getDistrict();
        // Pushes the loaded region into the picker so it opens on it.
        addressView.setLoaction(locationProvince, locationCity, locationDistrict);
        tv_address.setText(locationProvince + " " + locationCity + " " + locationDistrict);
        List<Contact> contactLists = client.getContactList();
        // A null contact list leaves the form with no rows.
        if (contactLists != null) {
            for (int i = 0; i < contactLists.size(); i++) {
                linear_contact.addView(createNewView(contactLists.get(i).getName(), contactLists.get(i).getPhone()));
            }
        }
    }

    private void deleteContact() {
        linear_contact.removeView(delView);
    }

    /**
     * 收集联系人并转成JSON，信息不完整或没有联系人时返回null
     */
    private String getContacts() {
        String contacts = null;
        List<Contact> list = new ArrayList<Contact>();
        for (int i = 0; i < linear_contact.getChildCount(); i++) {
            View view = linear_contact.getChildAt(i);
            EditText et_name = (EditText) view.findViewById(R.id.et_name);
            EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
            String name = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            // A row with only one field filled aborts the whole scan and returns null, e.g. name
            // "张" with no phone. Rows with both fields blank are skipped.
            if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                MessageBox.paintToast(this, "请填写完整的联系人信息");
                return contacts;
            } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                Contact contact = new Contact();
                contact.setName(name);
                contact.setPhone(phone);
                list.add(contact);
            }
        }
        // Every row blank gives null with its own message.
        if (list.size() <= 0) {
            MessageBox.paintToast(this, "联系人不能为空");
        } else {
            // Serialized with fastjson as a JSON array of contacts carrying name and phone.
            contacts = JSON.toJSONString(list);
        }

        return contacts;
    }


    private void toCheckClient() {
        String name = et_client_name.getText().toString();
        String address = et_address.getText().toString();
        // A blank name stops here, but the name is sent untrimmed.
        if (TextUtils.isEmpty(name.trim())) {
            MessageBox.paintToast(this, "请填写客户全称");
        } else {
            // New customers are checked for duplicates first; edits skip the check.
            if (TextUtils.isEmpty(id)) {
                checkClient(name);
            } else {
                // If getContacts returns null, updateClient builds the request but does not send
                // it; getContacts has already shown the reason.
                updateClient(name, getContacts(), address);
            }
        }
    }

    /**
     * Reached from handler case -4, either when no duplicate was reported or after the user chose
     * to continue.
     */
    private void toSaveClient() {
        String name = et_client_name.getText().toString();
        String address = et_address.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            MessageBox.paintToast(this, "请填写客户全称");
        } else {
            if (TextUtils.isEmpty(id)) {
                saveClient(name, getContacts(), address);
            }
        }
    }

    //获取客户信息
    private void getClient() {
        // The handler closes this dialog for every message.
        myProgressDialog.showDialogBox();
        // Single-object mode with clz Client means a -3 reply carries one Client under "value".
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -3, null);
        http_impl.cacheName = null;
        http_impl.clz = Client.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "获得客户：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.app-server.example/phone/customer/get.action");
    }

    //删除联系人
    private void deleteContant(String id) {
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -5, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除联系人：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.app-server.example/phone/customerContact/delete.action");
    }

    //检查客户是否重复
    private void checkClient(String name) {
        // A -4 reply carries a string under "value". Empty means no duplicate; otherwise it is the
        // warning shown to the user.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -4, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "检查客户是否重复：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("name", name);
        arrayMap.put("province", locationProvince);
        arrayMap.put("city", locationCity);
        arrayMap.put("district", locationDistrict);
        http_impl.request(arrayMap, "http://www.app-server.example/phone/customer/checkRepeat.action");
    }

    private void saveClient(String name, String contacts, String address) {
        // Save and update both use -1, so either success finishes the screen.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "新建客户：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", loginUser.getCompanyId());
        arrayMap.put("name", name);
        arrayMap.put("province", locationProvince);
        arrayMap.put("city", locationCity);
        arrayMap.put("district", locationDistrict);
        // Sent only when the contacts are valid; otherwise nothing happens beyond getContacts'
        // message.
        if (contacts != null) {
            arrayMap.put("contacts", contacts);
            arrayMap.put("address", address);
            http_impl.request(arrayMap, "http://www.app-server.example/phone/customer/save.action");
        }
    }

    private void updateClient(String name, String contacts, String address) {
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "编辑客户：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", loginUser.getCompanyId());
        arrayMap.put("id", id);
        arrayMap.put("name", name);
        arrayMap.put("province", locationProvince);
        arrayMap.put("city", locationCity);
        arrayMap.put("district", locationDistrict);
        if (contacts != null) {
            arrayMap.put("contacts", contacts);
            arrayMap.put("address", address);
            http_impl.request(arrayMap, "http://www.app-server.example/phone/customer/update.action");
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // The result code equals the request code this screen was opened with.
                    setResult(requestCode);
                    finish();
                    break;
                case -2:
                    MessageBox.paintToast(CreateClientActivity.this, msg.getData().getString("err"));
                    break;
                case -3:
                    Client client = (Client) msg.getData().getSerializable("value");
                    initClientMessage(client);
                    break;
                case -4:
                    final String check = msg.getData().getString("value");
                    // No warning means save right away; otherwise the server text is shown with
                    // "继续保存" and "取消".
                    if (TextUtils.isEmpty(check)) {
                        toSaveClient();
                    } else {
                        myProgressDialog.showDialog(check, false, new MyProgressDialog.DialogListener() {
                            @Override
                            public void onDialogClickListener(boolean confirm, String returnStr) {
                                if (confirm) {
                                    toSaveClient();
                                }
                                // Closes the dialog after either choice.
                                myProgressDialog.closeProgressDialog();
                            }
                        }, "继续保存", "取消");
                    }
                    break;
                case -5:
                    MessageBox.paintToast(mContext, "删除成功！");
                    deleteContact();
                    break;
            }
            // Runs for every what-code, closing the progress dialog opened by getClient.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };
}
