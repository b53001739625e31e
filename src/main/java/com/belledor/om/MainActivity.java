package com.belledor.om;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belledor.om.base.BaseActivity;
import com.belledor.om.chat.ConversationListFragment;
import com.belledor.om.clound.CloundWordFragment;
import com.belledor.om.myService.AlarmClockService;
import com.belledor.om.myService.RingService;
import com.belledor.om.project.ProjectFragment;
import com.belledor.om.tab3.RiChengFragment;
import com.belledor.om.tab4.MeFragment;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;

import checkupdate.VersionDialog;
import checkupdate.VersionEntity;
import common.ExitApplication;
import common.MessageBox;
import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;
import model.ActiveUser;
import model.MyUser;
import mybroadcast.ChangerTabReceiver;
import net.OkHttpCommon_impl;

/**
 * 主页：底部五个Tab。index 0 消息，1 项目，2 日程，3 我，4 云办公（中间按钮）。
 * Intent extra "index" 选中Tab。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/** 日程新消息数（numberOfNewMessage 的 oa_s） */
	public static int newsRiCheng;
	/** 昨天的活跃用户 */
	public static ActiveUser activeUser;

	/**
	 * All five arrays are indexed by tab index. A fragments slot stays null until that tab is
	 * first shown.
	 */
	private Fragment[] fragments = new Fragment[5];
	private RelativeLayout[] tabs = new RelativeLayout[5];
	private TextView[] tabTexts = new TextView[5];
	private final int[] tabIcons = {R.drawable.img_message, R.drawable.img_project, R.drawable.img_rc_normal, R.drawable.img_me, R.drawable.img_center_normal};
	private final int[] tabIconsHover = {R.drawable.img_message_hover, R.drawable.img_project_hover, R.drawable.img_rc_hover, R.drawable.img_me_hover, R.drawable.img_center_hover};
	/**
	 * -1 means no tab is shown yet, so the first setTab neither returns early nor hides anything.
	 */
	private int currentIndex = -1;
	private TextView unread_msg_number, unread_daiban_number;
	private LinearLayout tab_bar;
	private long exitTime;
	private ChangerTabReceiver easemobReceiver, overdueReceiver, companyReceiver, newsReceiver;

	@Override
	protected int setLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected String setUmengTitle() {
		return "主页";
	}

	@Override
	protected void initTop() {
	}

	@Override
	protected void initView() {
		tab_bar = (LinearLayout) findViewById(R.id.tab_bar);
		// This order fixes the tab index of each view. rl_tab3 is the centre button at index 4 and
		// has no TextView, hence the 0 in textIds.
		int[] tabIds = {R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab4, R.id.rl_tab5, R.id.rl_tab3};
		int[] textIds = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab4, R.id.tv_tab5, 0};
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = (RelativeLayout) findViewById(tabIds[i]);
			tabs[i].setOnClickListener(this);
			// tabTexts[4] stays null, so setTab changes the centre tab's background instead of a
			// compound drawable.
			if (textIds[i] != 0) {
				tabTexts[i] = (TextView) findViewById(textIds[i]);
			}
		}
		unread_msg_number = (TextView) findViewById(R.id.unread_msg_number);
		unread_daiban_number = (TextView) findViewById(R.id.unread_daiban_number);
		registerReceivers();
		startService(new Intent(this, AlarmClockService.class));
		// Without an "index" extra the messages tab opens.
		setTab(getIntent().getIntExtra("index", 0));
		loginEase();
		loadActiveUser();
		loadNewMessage();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Without an "index" extra the current tab is passed, and setTab ignores it.
		setTab(intent.getIntExtra("index", currentIndex));
	}

	@Override
	protected void onResume() {
		super.onResume();
		//从聊天页面回来时已读的消息不再计数
		updateUnreadLabel();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				setTab(i);
			}
		}
	}

	/** 切换Tab，Fragment在第一次显示时创建 */
	public void setTab(int index) {
		// Out-of-range and already-selected indices are ignored, so a repeated click does nothing.
		if (index < 0 || index >= tabs.length || index == currentIndex) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (currentIndex >= 0 && fragments[currentIndex] != null) {
			ft.hide(fragments[currentIndex]);
		}
		if (fragments[index] == null) {
			// Null only for indices outside 0..4, which the check above already rejects.
			fragments[index] = createFragment(index);
			if (fragments[index] != null) {
				ft.add(R.id.tab_container, fragments[index]);
			}
		}
		if (fragments[index] != null) {
			ft.show(fragments[index]);
		}
		// setTab also runs from broadcast receivers, possibly after state is saved, where a plain
		// commit() would throw.
		ft.commitAllowingStateLoss();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
			if (tabTexts[i] != null) {
				tabTexts[i].setCompoundDrawablesWithIntrinsicBounds(0, i == index ? tabIconsHover[i] : tabIcons[i], 0, 0);
				tabTexts[i].setTextColor(getResources().getColor(i == index ? R.color.blue_color_normal : R.color.more_gray_color));
			} else {
				tabs[i].setBackgroundResource(i == index ? tabIconsHover[i] : tabIcons[i]);
			}
		}
		// Updated last because the hide above needs the previous index.
		currentIndex = index;
	}

	private Fragment createFragment(int index) {
		switch (index) {
			case 0:
				return new ConversationListFragment();
			case 1:
				return new ProjectFragment();
			case 2:
				return new RiChengFragment();
			case 3:
				return new MeFragment();
			case 4:
				return new CloundWordFragment();
			default:
				return null;
		}
	}

	/** 消息Tab的环信未读数 */
	public void updateUnreadLabel() {
		int count = 0;
		try {
			// If the chat SDK throws, count stays 0 and the badge is hidden.
			count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (count > 0) {
			// Counts above 99 show as "99+".
			unread_msg_number.setText(count > 99 ? "99+" : String.valueOf(count));
			unread_msg_number.setVisibility(View.VISIBLE);
		} else {
			unread_msg_number.setVisibility(View.INVISIBLE);
		}
	}

	private void showNewsRiCheng() {
		if (newsRiCheng > 0) {
			unread_daiban_number.setText(String.valueOf(newsRiCheng));
			unread_daiban_number.setVisibility(View.VISIBLE);
		} else {
			unread_daiban_number.setVisibility(View.INVISIBLE);
		}
	}

	/** 登录环信，状态记在 loginEaseStatus+companyId */
	private void loginEase() {
		final MyUser user = loginUser;
		// Does nothing when logged out or when the user has no chat id.
		if (!isLoginStatus || TextUtils.isEmpty(user.getEasemobId())) {
			return;
		}
		//会话过期后重新登录的可能是另一个人，环信还登着上一个
		if (EMClient.getInstance().isLoggedInBefore() && !user.getEasemobId().equals(EMClient.getInstance().getCurrentUser())) {
			EMClient.getInstance().logout(true, null);
		}
		// The chat id is used as both the user name and the password.
		EMClient.getInstance().login(user.getEasemobId(), user.getEasemobId(), new EMCallBack() {
			@Override
			public void onSuccess() {
				// Keyed by company id, so each company keeps its own login flag. Message 1
				// refreshes the unread badge.
				MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus + user.getCompanyId(), true);
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onError(int code, String error) {
				MyUtil.SystemOut("环信登录失败：" + code + " " + error);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	private void registerReceivers() {
		easemobReceiver = register(MyConstant.updateEasemob, new ChangerTabReceiver.OnChangerListener() {
			@Override
			public void onPagerChanger(Intent intent) {
				updateUnreadLabel();
			}
		});
		overdueReceiver = register("app.overdue", new ChangerTabReceiver.OnChangerListener() {
			@Override
			public void onPagerChanger(Intent intent) {
				loadVersion();
			}
		});
		companyReceiver = register(MyConstant.updateCompany, new ChangerTabReceiver.OnChangerListener() {
			@Override
			public void onPagerChanger(Intent intent) {
				MyUser user = (MyUser) intent.getSerializableExtra("loginUser");
				if (user != null) {
					loginUser = user;
				}
				// Switching company always logs out and logs in again, even when the chat id is
				// unchanged.
				EMClient.getInstance().logout(true, null);
				loginEase();
				// The cast relies on index 0 always holding a ConversationListFragment.
				if (fragments[0] != null) {
					((ConversationListFragment) fragments[0]).changeCompany();
				}
				// Without "IndexTab" the current tab stays selected.
				setTab(intent.getIntExtra("IndexTab", currentIndex));
			}
		});
		newsReceiver = register(MyConstant.NumberUpdateNews, new ChangerTabReceiver.OnChangerListener() {
			@Override
			public void onPagerChanger(Intent intent) {
				loadNewMessage();
			}
		});
	}

	/**
	 * The caller keeps the returned receiver in a field so that onDestroy can unregister it.
	 */
	private ChangerTabReceiver register(String action, ChangerTabReceiver.OnChangerListener listener) {
		ChangerTabReceiver receiver = new ChangerTabReceiver();
		receiver.setOnChangerListener(listener);
		registerReceiver(receiver, new IntentFilter(action));
		return receiver;
	}

	/** 昨天的活跃用户数 */
	private void loadActiveUser() {
		// The fifth argument matches the handler case that takes the result, 2 here.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, 200, 2, null);
		http_impl.clz = ActiveUser.class;
		http_impl.TAG = getClass().getSimpleName() + "活跃用户：\t";
		http_impl.request(new ArrayMap<String, String>(), "http://www.server.example/phone/user/numberOfActiveUser.action");
	}

	/** 新消息数目 */
	private void loadNewMessage() {
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, 200, 3, null);
		http_impl.TAG = getClass().getSimpleName() + "获得新消息数目：\t";
		http_impl.request(new ArrayMap<String, String>(), "http://www.server.example/phone/numberOfNewMessage.action");
	}

	/** 版本过期：强制更新 */
	private void loadVersion() {
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, 200, 4, null);
		http_impl.cacheName = MyConstant.VersionData;
		http_impl.clz = VersionEntity.class;
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		arrayMap.put("clientType", "android");
		http_impl.request(arrayMap, "http://www.service.example/phone/version/getLast.action");
	}

	/**
	 * Message codes: 1 chat login done, 2 active users, 3 new-message counts, 4 latest version.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					updateUnreadLabel();
					break;
				case 2:
					activeUser = (ActiveUser) msg.getData().getSerializable("value");
					break;
				case 3:
					try {
						// "oa_s" holds the schedule count. If parsing fails, the old count stays
						// but the badge is still redrawn.
						newsRiCheng = new JSONObject(msg.getData().getString("value")).getInt("oa_s");
						MySharedPreferences.setInt(sp, MyConstant.NumberRicheng, newsRiCheng);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showNewsRiCheng();
					break;
				case 4:
					// No dialog is shown once the activity is finishing, because its window is
					// going away.
					if (!isFinishing()) {
						new VersionDialog(MainActivity.this, (VersionEntity) msg.getData().getSerializable("value"), true).show();
					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two back presses within 2000 ms exit. The first only shows a toast and records the
			// time.
			if (System.currentTimeMillis() - exitTime > 2000) {
				MessageBox.paintToast(this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				moveTaskToBack(false);
				stopService(new Intent(this, RingService.class));
				ExitApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks cover a destroy that happens before registerReceivers has run.
		for (ChangerTabReceiver receiver : new ChangerTabReceiver[]{easemobReceiver, overdueReceiver, companyReceiver, newsReceiver}) {
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		}
	}
}
