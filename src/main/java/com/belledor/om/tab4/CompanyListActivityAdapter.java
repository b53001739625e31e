/*
 * Shows company names in common_item rows and marks the company whose id equals the logged-in
 * user's companyId.
 */
package com.belledor.om.tab4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MCompany;
import model.MyUser;

/**
 * 我的公司列表：当前所在的公司带一个勾
 */
public class CompanyListActivityAdapter extends BaseAdapter {
	/**
	 * Filled by the owner. getCount and getView read it directly.
	 */
	public List<MCompany> list = new ArrayList<MCompany>();
	/** 当前登录用户，用它的 companyId 标出当前公司 */
	public MyUser loginUser;
	private Context context;
	/**
	 * Created once from the constructor's context and reused for every row.
	 */
	private LayoutInflater mInflater;

	public CompanyListActivityAdapter(Context context, MyUser loginUser) {
		this.context = context;
		this.loginUser = loginUser;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MCompany getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with the parent and false takes layout params from the list without adding
			// the row to it.
			convertView = mInflater.inflate(R.layout.common_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MCompany company = list.get(position);
		// A match needs a non-null loginUser and company id. A null companyId on the user never
		// matches, because equals is called on the company's id.
		holder.name.setText(company.getName());
		// Set on every bind, because a recycled row may still carry the mark of another company.
		if (loginUser != null && company.getId() != null && company.getId().equals(loginUser.getCompanyId())) {
			MyUtil.showDrawable(context, holder.name, -1, R.drawable.icon_check_hov, -1, 20);
		} else {
			MyUtil.showDrawable(context, holder.name, -1, -1, -1, -1);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView name;
	}
}
