package com.belledor.om.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.ArrayList;
import java.util.List;

import model.Contact;

/**
 * 客户联系人列表：姓名和号码（手机，没有手机时显示 区号-固话-分机）
 */
public class ContactListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Contact> list;

    public ContactListAdapter(Context context, List<Contact> list) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and getItem never see null.
        this.list = list == null ? new ArrayList<Contact>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, and the holder saved as the tag avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_client_contact, parent, false);
            holder = new ViewHolder();
            holder.tv_contact_name = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Contact contact = list.get(position);
        holder.tv_contact_name.setText(contact.getName());
        holder.tv_phone.setText(getPhone(contact));
        return convertView;
    }

    /**
     * A mobile number wins. Otherwise the parts are joined with dashes: area 010, number 1234567,
     * extension 89 gives "010-1234567-89". Only an area code gives "010-", only an extension gives
     * "-89", and nothing at all gives "".
     */
    private String getPhone(Contact contact) {
        if (!TextUtils.isEmpty(contact.getPhone())) {
            return contact.getPhone();
        }
        String phone = "";
        if (!TextUtils.isEmpty(contact.getAreaCode())) {
            phone = contact.getAreaCode() + "-";
        }
        if (!TextUtils.isEmpty(contact.getTelephoneNumber())) {
            phone = phone + contact.getTelephoneNumber();
        }
        if (!TextUtils.isEmpty(contact.getExtension())) {
            phone = phone + "-" + contact.getExtension();
        }
        return phone;
    }

    private class ViewHolder {
        TextView tv_contact_name, tv_phone;
    }
}
