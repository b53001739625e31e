/*
 * ListView adapter over clients with two modes chosen by the public flags isManager and isMerge.
 * In manager mode the go button is hidden and a check mark shows only when merging is on and that
 * client is checked. Otherwise the go button opens CustomProjectActivity with the client's id and
 * name. Both flags are read inside getView, so after changing them the caller must call
 * notifyDataSetChanged for rows to follow. resetData copies clients into the adapter's own list.
 */
package com.belledor.om.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledor.om.R;
import com.belledor.om.tab4.CustomProjectActivity;

import java.util.ArrayList;
import java.util.List;

import model.Client;

public class CustomMargeAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: resetData empties and refills it, so the caller's list is not kept.
     */
    public List<Client> list = new ArrayList<>();
    private Context context;

    public boolean isMerge = false;
    public boolean isManager = false;

    public CustomMargeAdapter(Context context) {
        this.context = context;
    }

    public void resetData(List<Client> list) {
        // The old rows are cleared before the new ones are added; a null argument throws at addAll
        // after the list is already empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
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
        // The id is only the position, so it changes whenever rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row builds its holder once and stores it in the view's tag; a recycled row reads
        // it back instead of searching the layout again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.custom_manager_item, null);
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            holder.mygo = (Button) convertView.findViewById(R.id.mygo);
            holder.iv_goto = (ImageView) convertView.findViewById(R.id.iv_goto);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Client customM = list.get(position);
        holder.name.setText(customM.getName());

        // Manager mode: the go button is hidden, and the check needs both the client's flag and
        // isMerge, e.g. checked but not merging stays hidden.
        if (isManager) {
            holder.mygo.setVisibility(View.GONE);
            if (customM.isCheck() && isMerge) {
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }
        } else {
            holder.mygo.setVisibility(View.VISIBLE);
            // A new listener is set on each bind and replaces the old one; customM is final, so
            // the click uses this row's client even after the view is reused.
            holder.mygo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casts context to Activity, so the adapter must be built with an Activity
                    // context or this click throws.
                    Intent intent = new Intent((Activity) context, CustomProjectActivity.class);
                    intent.putExtra("id", customM.getId());
                    intent.putExtra("name", customM.getName());
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    public class ViewHolder {
        TextView name;
        ImageView check, iv_goto;
        Button mygo;
    }
}
