/*
 * A list adapter that shows the name of each CommonEntity in the public list field, using a row
 * layout the caller picks. Callers fill or replace list and then notify the adapter. getView
 * reuses row views through a small holder kept in each row's tag.
 */
package common;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.ArrayList;
import java.util.List;

import model.CommonEntity;

/**
 * 描述:公共页面适配器
 * 
 */
public class CommonActivity_Adapter extends BaseAdapter {

	/**
	 * Public so that callers can fill or replace the data directly. getCount and getView read it
	 * on every call.
	 */
	public List<CommonEntity> list = new ArrayList<CommonEntity>();

	Context context;
	int item = R.layout.common_item;
	Handler handler;

	/**
	 * 功能:公共页面适配器
	 * 
	 * @param context
	 *            上下文
	 * @param handler
	 *            监听的handler
	 * @param item
	 *            列表项布局
	 */
	public CommonActivity_Adapter(Context context, Handler handler, int item) {
		// Replaces the default common_item layout. The chosen layout must contain a TextView with
		// id name.
		this.item = item;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position and not the CommonEntity, so callers have to read list themselves
		// to get the entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHander viewHander = null;
		final CommonEntity ce = list.get(position);
		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// in the view's tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(item, null);
			viewHander =(ViewHander) MyUtil.toWeakReference(new ViewHander());
			viewHander.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHander);
		} else {
			viewHander = (ViewHander) convertView.getTag();
		}
		viewHander.name.setText(ce.getName());
		return convertView;
	}

	/**
	 * Caches the name TextView so findViewById runs only once per inflated row.
	 */
	class ViewHander {
		TextView name;
	}

}
