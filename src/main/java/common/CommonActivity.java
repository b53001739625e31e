package common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import model.CommonEntity;

/**
 * 描述:公共选择页面
 * Shows the Bundle String[] "object" as a list and returns the tapped row as extras "name" (its
 * text) and "id" (its index as a String). The row whose text equals the "txt" extra is marked as
 * the current choice; "title" is the screen title; the int extra "requestCode" is the result code.
 */
public class CommonActivity extends BaseActivity {

	ListView listView;
	CommonActivity_Adapter adapter;

	@Override
	protected int setLayout() {
		return R.layout.activity_common;
	}

	@Override
	protected String setUmengTitle() {
		return "公共选择页面";
	}

	@Override
	protected void initTop() {
		String title = getIntent().getStringExtra("title");
		setTitle(title == null ? "" : title);
		btn_right.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		listView = (ListView) findViewById(R.id.listView);
		adapter = new CommonActivity_Adapter(mContext, null, R.layout.common_activity_item);
		String txt = getIntent().getStringExtra("txt");
		String[] object = null;
		if (getIntent().getExtras() != null) {
			object = (String[]) getIntent().getExtras().getSerializable("object");
		}
		int checked = -1;
		if (object != null) {
			for (int i = 0; i < object.length; i++) {
				CommonEntity ce = new CommonEntity();
				// The id is the row's index as a String; the caller maps it back to its array.
				ce.setId(String.valueOf(i));
				ce.setName(object[i]);
				adapter.list.add(ce);
				// A null txt never matches. If several rows match, the last one is checked.
				if (object[i].equals(txt)) {
					checked = i;
				}
			}
		}
		// Single-choice mode lets setItemChecked highlight just the current row.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		if (checked > -1) {
			listView.setItemChecked(checked, true);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CommonEntity ce = adapter.list.get(position);
				Intent intent = new Intent();
				intent.putExtra("name", ce.getName());
				intent.putExtra("id", ce.getId());
				// The result code is the caller's "requestCode" extra. When it is missing this is
				// -1, the same value as RESULT_OK.
				setResult(getIntent().getIntExtra("requestCode", -1), intent);
				finish();
			}
		});
	}
}
