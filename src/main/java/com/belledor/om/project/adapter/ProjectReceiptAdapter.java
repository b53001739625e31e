/*
 * Supplies a list of Receipt objects to a list view, one row per receipt with its time and amount.
 * getView inflates a row only when no recycled row is given and caches its two text views in a
 * ViewHolder set as the row's tag. On every call it fills both texts from the receipt at that
 * position.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import common.MyUtil;

import java.util.List;

import model.Receipt;

/**
 * 项目收款记录：每行显示收款时间和收款金额
 */
public class ProjectReceiptAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied, so edits to the caller's list appear once the adapter is told
     * its data changed. A null list makes getCount throw NullPointerException.
     */
    private List<Receipt> receipts;

    public ProjectReceiptAdapter(Context context, List<Receipt> receipts) {
        this.receipts = receipts;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return receipts.size();
    }

    @Override
    public Object getItem(int position) {
        return receipts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay with a receipt when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout parameters of the row's root in the
            // XML are not applied.
            convertView = layoutInflater.inflate(R.layout.item_receipt, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Receipt receipt = receipts.get(position);
        // Runs for recycled rows too, so both texts are always overwritten with this position's
        // receipt.
        viewHolder.tv_time.setText(MyUtil.getDateConversion(receipt.getReceiptTime(), "yyyy年MM月dd日 HH:mm"));
        viewHolder.tv_money.setText(MyUtil.formatRMB(receipt.getAmount()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_time, tv_money;
    }
}
