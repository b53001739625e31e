/*
 * Shows a paged list of schedule notices that can be refreshed by pulling down. initView loads the
 * first page; scrolling near the end asks for more, and a refresh resets myPage and loads again.
 * The top-right button asks for confirmation before marking every notice read. Each request is
 * given handler and message codes, and handleMessage switches on those codes to add or replace
 * rows, show or hide the loading footer, end the page's loading state and update the empty-list
 * panel. Tapping a row marks it read and opens its detail screen.
 */
package com.belledor.om.tab3;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.ExitApplication;
import common.FoolderView;
import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.List;

import model.Notice;

import net.MyPage;
import net.OkHttpCommon_impl;

//日程消息列表
public class RiChengMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener{
	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;
	@BindView(R.id.listView)
	ListView listView;
	RiChengMsgActivityAdapter adapter;
	/**
	 * Paging state shared by getData, onScroll, onRefresh and handler.
	 */
	MyPage myPage=new MyPage();//当前页实体类
	int position=-1;
	boolean clear=false;
	@Override
	protected int setLayout() {
		return R.layout.richeng_msg_list;
	}
	@Override
	protected String setUmengTitle() {
		return "日程消息列表";
	}
	@Override
	protected void initTop() {
		setTitle("日程通知");
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When isCloseActivityByName returns false for MainActivity, a new MainActivity is
				// started in a new task with index 2 before this screen finishes.
				if(!ExitApplication.getInstance().isCloseActivityByName(MainActivity.class.getSimpleName()))
				{//如果MainActivity没在，要重构
					Intent intentCompany=new Intent(mActivity, MainActivity.class);
					intentCompany.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentCompany.putExtra("index", 2);
					startActivity(intentCompany);
				}
				finish();
			}
		});
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // The mark-all request is sent only after the user confirms the dialog.
			    myProgressDialog.showDialog("确定全部标记为已读？", true, new MyProgressDialog.DialogListener() {
					@Override
					public void onDialogClickListener(boolean idDialogOk,String returnStr) {
						if (idDialogOk)
						{
							readAll();
						}
					}
			    });
			}
		});
		
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("全部已读");
		iv_right.setVisibility(View.GONE);
	}
	@Override
	protected void initView() {
		MyUtil.iniSwipeRefreshLayout(mContext, swipe, true, this);
		adapter=new RiChengMsgActivityAdapter(mContext);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
   		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				MyUtil.SystemOut("arg2:"+arg2+"/arg3:"+arg3);
				// Footer rows such as the loading indicator report id -1, so only real notices get
				// past this check.
				if(arg3>-1)
				{
					// Subtracting the header views turns the list position into an index in
					// adapter.list.
					int position=arg2 - listView.getHeaderViewsCount();
					Notice m=adapter.list.get(position);
					if(!m.getIsRead().equals("1"))
					{//需要更新已读
						updateRead(m.getId());//上传已读
					}
					// The notice is marked read locally at once, without waiting for the upload,
					// so it redraws as read when the adapter is notified below.
					m.setIsRead("1");
					Intent intent=new Intent(mContext, RiChengDetailActivity.class);
					intent.putExtra("messageId", m.getId());
					intent.putExtra("workPlanId", m.getWorkPlanId());
					startActivity(intent);
					adapter.notifyDataSetChanged();
				}
			}
   		});
		// The spinner is shown before the first fetch, and handler turns it off when any message
		// arrives.
		swipe.setRefreshing(true);
		getData();
	}
	@Override
	public void onRefresh() {
		// 刷新
		if(myPage.isEndLoading())
		{
			// Paging is reset and page one fetched again only when myPage reports that loading has
			// ended; otherwise the pull is ignored.
			MyUtil.SystemOut("刷新---------------------");
			myPage.iniPage();
			getData();
		}
		
	}
	private void getData()
	{
		// The codes -2 and -1 passed here are the ones handler treats as an error and as a list
		// page.
		OkHttpCommon_impl http_impl =new OkHttpCommon_impl(RiChengMsgActivity.this,this.getClass(),handler,-2,-1,null);
		http_impl.cacheName=null;//不需要缓存
		http_impl.clz= Notice.class;//必须设置Class
		http_impl.myPage=myPage;//必须设置分页
		http_impl.isConvertToList=true;//必须设置
		ArrayMap<String, String> arrayMap=new ArrayMap<>();
		http_impl.request(arrayMap, "http://www.app-host.example/phone/message/list.action");
	}

	/**单条更新已读
	 * @param id
	 */
	private void updateRead(String id)
	{
		// Code -200 has no case in handler, so a message with it only runs the shared steps after
		// the switch.
		OkHttpCommon_impl http_impl =new OkHttpCommon_impl(RiChengMsgActivity.this,this.getClass(),handler,-200,-200,null);
		http_impl.cacheName=null;
		http_impl.clz= null;
		http_impl.myPage=null;
		http_impl.isConvertToList=false;
		ArrayMap<String, String> arrayMap=new ArrayMap<>();
		// With an empty id the request is sent with no parameters.
		if(!TextUtils.isEmpty(id))
		{
			arrayMap.put("id", id);
		}
		http_impl.request(arrayMap, "http://www.app-host.example/phone/message/updateRead.action");
	}
	private void readAll()
	{
		// Unlike the other requests, this one passes myProgressDialog, and its code -4 makes
		// handler reload the whole list.
		OkHttpCommon_impl http_impl =new OkHttpCommon_impl(RiChengMsgActivity.this,this.getClass(),handler,-2,-4,myProgressDialog);
		http_impl.cacheName=null;
		http_impl.clz= null;
		http_impl.myPage=null;
		http_impl.isConvertToList=false;
		ArrayMap<String, String> arrayMap=new ArrayMap<>();
		http_impl.request(arrayMap, "http://www.app-host.example/phone/message/readAll.action");
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
	}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			// The id is compared against the listView field, not the scrolled view passed in.
			if(listView.getId()==view.getId())//只处理本列表的滚动
			{
				if(myPage.isBlnLoading())
				{//不处于加载状态
					// A margin of ten rows starts the next load early: with firstVisibleItem 30
					// and 12 visible items the sum is 52, so the load starts once the size myPage
					// reports is 52 or less.
					if(visibleItemCount+firstVisibleItem+10>=myPage.getIntCurrentSize())
					{
						MyUtil.SystemOut("加载下一页---------------------");
						getData();
					}
				}
			}
			
		}
		public Handler handler=new Handler()//接收其他线程的传递数据
    	{
    		public void handleMessage(Message msg)
    		{
    			// Every message first stops the refresh spinner, and case -4 turns it back on for
    			// the reload.
    			swipe.setRefreshing(false);
    			switch (msg.what)
    			{
    			 case -4://全部已读 返回
     				//刷新
     				swipe.setRefreshing(true);
     				onRefresh();
     				break;
                case -3://删除返回
                	sendBroadcast(new Intent(MyConstant.NumberUpdateNews));//更新message
                	MessageBox.paintToast(RiChengMsgActivity.this, "删除成功");
                	// With clear set the whole list is emptied; otherwise only the row at the
                	// position field is removed.
                	if(clear)
                	{
                		adapter.list.clear();
                	}else
                	{//删除消息
             			adapter.list.remove(position);
                	}
    				adapter.notifyDataSetChanged();
                	break;
    			 case -2://数据异常 返回
    				MessageBox.paintToast(RiChengMsgActivity.this, msg.getData().getString("err"));
    				break;
    			case -1://列表 返回
    				  List<Notice> list_z=(List<Notice>)msg.getData().getSerializable("list");
    				 // On the first page the old rows are dropped only when the reply arrives, so
    				 // the previous list stays visible during a refresh, and the loading footer is
    				 // added.
    				 if(myPage.isFirstLoading())
    				 {//如需第1页
    					 FoolderView.SetFooderView(listView, mContext);//显示底部加载中....
    					 myPage.setFirstLoading(false);
    					 adapter.list.clear();
    					 adapter.notifyDataSetChanged();
    				 }
    				System.out.println("-----------------------查到："+list_z.size());
					for (int i = 0; i < list_z.size(); i++) {
						 adapter.list.add(list_z.get(i));
					}
					// The footer is removed once the last page has arrived or there are no rows at
					// all, so it never sits under an empty list.
					if(myPage.isLastPageComplete()
							||adapter.list.size()==0)//0条数据不显示
					{//如果已加载完所有
						FoolderView.RemoveFooderView(listView);//隐藏底部加载中....
					}
    				adapter.notifyDataSetChanged();
    			}
    			// This runs for every code, so a failed request also leaves myPage ready for the
    			// next scroll or refresh.
    			myPage.endBlnLoading();//结束加载
    			showNone(adapter.list.size());
    			super.handleMessage(msg);
    		}
    	};
    	/**
    	 * tvShowNone is always made visible; llShowNone decides whether the empty notice shows,
    	 * and it is visible only when size is 0.
    	 */
    	private void showNone(int size)
    	{
    		LinearLayout  llShowNone=(LinearLayout)findViewById(R.id.llShowNone);
    		TextView tvShowNone=(TextView)findViewById(R.id.tvShowNone);
    		tvShowNone.setVisibility(View.VISIBLE);
    		if(size>0)
    		{
    			llShowNone.setVisibility(View.GONE);
    		}else
    		{
    			llShowNone.setVisibility(View.VISIBLE);
    		}
    	}
}
