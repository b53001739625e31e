/*
 * Binds a list of Footprints records into RecyclerView rows built from item_sign_detail. Each row
 * shows the creation time cut down to hours and minutes, a combined location and address line with
 * a location icon, the content text, an optional visit-target line, and a nested photo grid fed by
 * its own SignPhotoAdapter. The list given to the constructor is kept as is and read again on
 * every getItemCount and bind, so callers that change it must notify the adapter.
 */
package com.belledor.om.clound.sign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollGridView;

import common.MyUtil;

import java.util.List;

import model.Footprints;

public class SignDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Footprints> list;

    public SignDetailAdapter(Context context, List<Footprints> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_sign_detail, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Footprints data = list.get(position);
        // The stored time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and re-printed as
        // "HH:mm", so a value ending in "14:05:33" shows as "14:05".
        viewHolder.tv_time.setText(MyUtil.getDateConversion(data.getCreateTime(),"yyyy-MM-dd HH:mm:ss", "HH:mm"));
        String location;
        // Equal location and address are shown once; a null location is compared safely here.
        if(TextUtils.equals(data.getLocation(), data.getAddress())){
            location=data.getLocation() ;
        }else{
            // When the two differ and location is empty, only the address is shown; otherwise both
            // appear with four spaces between them, e.g. location "A" and address "B" give "A
            // B".
            if(TextUtils.isEmpty(data.getLocation())){
                location=data.getAddress() ;
            }else{
                location=data.getLocation()+"    "+data.getAddress() ;
            }
        }
        MyUtil.setTextImg(context, viewHolder.tv_location,location, R.drawable.icon_location_sign);
        viewHolder.tv_content.setText(data.getContent());
        // The text and the visibility both test the customer, so an empty customer removes the
        // line with GONE instead of leaving a blank row; otherwise the name follows a fixed label.
        viewHolder.tv_object.setText(TextUtils.isEmpty(data.getCustomer())?"":"拜访对象："+data.getCustomer());
        viewHolder.tv_object.setVisibility(TextUtils.isEmpty(data.getCustomer())?View.GONE:View.VISIBLE);
        // The nested grid is made non-focusable in both modes so it does not take focus from the
        // enclosing list row.
        viewHolder.gridView.setFocusable(false);
        viewHolder.gridView.setFocusableInTouchMode(false);
        // A new photo adapter is created on every bind. A null image list hides the grid, while an
        // empty non-null list still shows it with no cells.
        if (data.getImageList() != null) {
            viewHolder.gridView.setAdapter(new SignPhotoAdapter(context, data.getImageList()));
            viewHolder.gridView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        public TextView tv_time;
        public TextView tv_location;
        public TextView tv_object;
        public TextView tv_content;
        public NoScrollGridView gridView;


        /**
         * Looks up the five row views once per holder, so binding a recycled row does not search
         * the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_object = (TextView) itemView.findViewById(R.id.tv_object);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            gridView = (NoScrollGridView) itemView.findViewById(R.id.gridView);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }


}
