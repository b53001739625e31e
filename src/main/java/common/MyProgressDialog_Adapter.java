/*
 * List adapter behind showList. It puts each string from the public list field into a row,
 * choosing one of two row layouts by down. In down mode a row also shows an indicator image only
 * when its string equals showCheck. Callers set these fields directly before the ListView reads
 * them.
 */
package common;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.ArrayList;
import java.util.List;

public class MyProgressDialog_Adapter extends BaseAdapter {

	Context context;
	Handler handler;
	/**
	 * showList replaces this whole list; getCount reads its size on each call.
	 */
	public List<String> list = new ArrayList<>();
	public boolean down = false;
	public String showCheck = null;
	public MyProgressDialog_Adapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed row index, not the string at that row.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHander viewHander;
		if (convertView == null) {
			// down is read only when a row is first inflated; recycled rows keep the layout they
			// were built with.
			if (down){
				convertView = LayoutInflater.from(context).inflate(
						R.layout.dailog_item2, null);
			}else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.dailog_item, null);
			}

			viewHander = (ViewHander) MyUtil.toWeakReference(new ViewHander());
			viewHander.name = (TextView) convertView.findViewById(R.id.name);
			viewHander.iv_goto = (ImageView) convertView.findViewById(R.id.iv_goto);

			convertView.setTag(viewHander);
		} else {
			viewHander = (ViewHander) convertView.getTag();
		}
		if (down) {
			viewHander.name.setText(list.get(position));
			// Compares the item to showCheck, so a null showCheck hides the image on every row.
			if (list.get(position).equals(showCheck)) {
				viewHander.iv_goto.setVisibility(View.VISIBLE);
			} else {
				viewHander.iv_goto.setVisibility(View.GONE);
			}
		}else {
			viewHander.name.setText(list.get(position));
		}

		return convertView;
	}


	class ViewHander {
		TextView name;

		ImageView iv_goto;
	}

}
