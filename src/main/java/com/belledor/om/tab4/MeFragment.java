/*
 * Shows the signed-in user's profile tab: company name, user name, staff number, a round avatar,
 * and entries that open other screens. initView registers a receiver for the "update.photo"
 * broadcast, sets up the click handlers, and calls changeRole, which fills the header from the
 * static BaseActivity.loginUser and shows or hides the admin-only company entry. Each onResume
 * asks loadPorsonal to report to handler. On what -1 it replaces loginUser with the MyUser in the
 * message's "value" entry, sends that user's name to the chat client on a background thread, and
 * repaints through changeRole. The receiver registered in initView is unregistered in onDestroy,
 * so those two calls must stay paired.
 */
package com.belledor.om.tab4;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.belledor.om.R;
import com.belledor.om.ShareContentCustomizeDemo;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.base.BaseFragment;
import com.belledor.om.chat.ChatActivity;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.widget.GlideCircleTransform;

import common.MessageBox;
import common.MyUtil;

import location.MapLandmarksActivity;
import location.MapShowActivity;

import model.MyUser;

import mybroadcast.ChangerTabReceiver;

import jalveTix.showCity.AddressView;

public class MeFragment extends BaseFragment {
    @BindView(R.id.btn_company)
    LinearLayout btn_company;

    @BindView(R.id.linear_mine)
    LinearLayout linear_mine;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_staffID)
    TextView tv_staffID;
    @BindView(R.id.basic_icon)
    ImageView basic_icon;
    @BindView(R.id.btn_left)
    LinearLayout btn_left;

    @BindView(R.id.btn_setting)
    TextView btn_setting;
    @BindView(R.id.btn_easemoGroup)
    TextView btn_easemoGroup;

    @BindView(R.id.btn_zhiding)
    TextView btn_zhiding;
    @BindView(R.id.btn_tuijian)
    TextView btn_tuijian;
    @BindView(R.id.btn_companySetting)
    TextView btn_companySetting;
    /**
     * Created and registered on the host activity in initView, then unregistered and set to null
     * in onDestroy.
     */
    ChangerTabReceiver receiverPhoto;

    /**
     * Layout resource whose views the bound fields above refer to.
     */
    @Override
    protected int setLayout() {

        return R.layout.fragment_me;
    }

    @Override
    protected String setUmengTitle() {
        return "我";
    }

    /**
     * INVISIBLE rather than GONE keeps the left button's space, so the title keeps its position in
     * the top bar.
     */
    @Override
    protected void initTop() {
        tv_msg.setText("我的");
        btn_left.setVisibility(View.INVISIBLE);
    }

    /**
     * Repaints the header and admin entry from loginUser whenever the base class calls this hook.
     */
    @Override
    protected void changeCompany() {
        changeRole();
    }

    @Override
    protected void initView() {
        // The receiver is registered on the activity, not the fragment, so it outlives view
        // recreation and must be unregistered explicitly in onDestroy.
        receiverPhoto = new ChangerTabReceiver();
        IntentFilter filter = new IntentFilter("update.photo");
        getActivity().registerReceiver(receiverPhoto, filter);
        // Takes the "name" and "path" extras from the broadcast, and showPhoto prefixes the path
        // with the image host. Any exception is only printed, so a malformed broadcast cannot
        // crash the tab, and the action is logged either way.
        receiverPhoto.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                try {
                    String name = intent.getStringExtra("name");
                    intent.getStringExtra("phone");
                    tv_name.setText(name);
                    showPhoto(intent.getStringExtra("path"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String action = intent.getAction();
                MyUtil.SystemOut(action);
            }
        });
        btn_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CompanyListActivity.class));
            }
        });
        // Gives btn_tuijian its two drawables with the same MyUtil.showDrawable pattern and sizes
        // as the other entries.
        MyUtil.showDrawable(getActivity(), btn_tuijian, R.drawable.img_tuijian, R.drawable.img_go, 30, 22);
        btn_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ShareActivity.class));
            }
        });

        // btn_zhiding is hidden and gets no listener here.
        btn_zhiding.setVisibility(View.GONE);
        linear_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PersonalEdit.class));
            }
        });

        // Fills the header right away from the loginUser already held, before the refresh started
        // in onResume delivers a newer copy.
        changeRole();

        MyUtil.showDrawable(getActivity(), btn_setting, R.drawable.img_setting, R.drawable.img_go, 30, 22);
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        MyUtil.showDrawable(getActivity(), btn_easemoGroup, R.drawable.img_dynamic_hover, R.drawable.img_go, 30, 22);
        btn_easemoGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chatType 2 and the company's chat id are read at click time, so after a company
                // switch the current company's chat opens.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", BaseActivity.loginUser.getCompanyEasemobId());
                startActivity(intent);
            }
        });

    }

    /**
     * Chooses the share form in case -2. When true, it sends an invitation text with the user's
     * name, company name and company code. When false, it sends a download message with a title
     * link, image and URL.
     */
    boolean isShareInner = false;

    /**
     * The default Handler constructor binds to the looper of the thread that creates the fragment,
     * so handleMessage may update views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case -2:
                    String content = "智办APP的下载地址是：http://app.office.example";
                    if (isShareInner) {
                        content = BaseActivity.loginUser.getName() + "\t邀请您加入公司【" + BaseActivity.loginUser.getCompanyName()
                                + "】，邀请码：" + BaseActivity.loginUser.getCompanyCode() + "\t\t智办APP下载地址：http://app.office.example 有智办，云办公！";
                    }
                    shareAndShowDialog(content, isShareInner);
                    break;
                case -1:
                    // The refreshed user arrives as a Serializable under "value". If it is null,
                    // loginUser stays as it was, but changeRole below still repaints.
                    final MyUser user = (MyUser) msg.getData().getSerializable("value");
                    if (user != null) {
                        BaseActivity.loginUser = user;
                        // The chat client's nickname update runs on its own thread so the looper
                        // thread is not held up. The result is only logged.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    boolean updatenick = EMClient.getInstance().updateCurrentUserNick(user.getName());
                                    if (updatenick) {
                                        MyUtil.SystemOut("成功设置ios昵称" + user.getName());

                                    } else {
                                        MyUtil.SystemOut("设置ios昵称失败");

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                    // Runs whether or not a user was delivered, so the header always reflects the
                    // current loginUser.
                    changeRole();
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Both branches initialise ShareSDK and disable SSO before building the OnekeyShare panel. The
     * text branch sets only title, text and callback, while the other branch also sets a title
     * link, image URL and page URL. Any exception is printed and no panel appears.
     */
    private void shareAndShowDialog(String content, boolean isText) {
        try {
            String bitmapUrl = "http://app.office.example";
            //分享
            ShareSDK.initSDK(mActivity);
            OnekeyShare oks = new OnekeyShare();
            if (isText) {
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                oks.setTitle("智办 | 有智办，云办公！");
                oks.setText(content);
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
                oks.show(mActivity);
            } else {
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                // title标题
                oks.setTitle("智办 | 有智办，云办公！");

                // titleUrl是标题的网络链接
                oks.setTitleUrl(bitmapUrl);

                // text是分享文本
                oks.setText(content);

                // 分享图片的网络地址
                oks.setImageUrl("http://www.office.example/common/systemPhoto_v170707.png");

                // 分享链接
                oks.setUrl(bitmapUrl);

                oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
                oks.show(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows ll_example and connects its demo buttons to the map, city picker and contact picker
     * screens. Calls getView, so it needs the fragment's view to exist.
     */
    private void example() {
        getView().findViewById(R.id.ll_example).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.btn_map_near).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MapLandmarksActivity.class);
                double locationX = 23.476611;
                double locationY = 111.302668;
                // With the values above, this branch runs and the extras are strings, e.g.
                // locationX + "" gives "23.476611", with isLatLonPoint true.
                if (locationX > 0 && locationY > 0) {
                    intent.putExtra("locationX", locationX + "");
                    intent.putExtra("locationY", locationY + "");
                    intent.putExtra("address", "梧州学院");
                    intent.putExtra("isLatLonPoint", true);
                } else {
                    intent.putExtra("isLatLonPoint", false);

                }
                startActivity(intent);
            }
        });
        getView().findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MapShowActivity.class);
                Bundle bundle = new Bundle();
                // Unlike the nearby-map button, MapShowActivity gets the coordinates as doubles
                // under "x" and "y" in a Bundle.
                bundle.putDouble("x", 23.476611);
                bundle.putDouble("y", 111.302668);
                intent.putExtras(bundle);
                intent.putExtra("destination", "广东省 广州市 番禺区 大学城外环西路 靠近广东工业大学城建设学院");
                startActivity(intent);
            }
        });
        // One AddressView is built per example call and reused on every btn_citye click.
        final AddressView addressView = new AddressView(getActivity(), new AddressView.AddressListener() {
            @Override
            public void onAddress(String proviceName, String cityName, String districtName) {
                // Joins the three picked names with dashes, e.g. "A", "B", "C" becomes "A-B-C" in
                // the toast.
                String pcd = proviceName + "-" + cityName + "-" + districtName;
                MessageBox.paintToast(getActivity(),
                        "选择了" + pcd);
            }

            @Override
            public void onDismiss() {

            }
        });
        getView().findViewById(R.id.btn_citye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressView.openSelect();
            }
        });

        getView().findViewById(R.id.btn_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the contact ids as one comma-separated string plus withoutSelf true.
                startActivity(new Intent(getActivity(), ContactsListActivity.class).putExtra("ids", "1,5,282").putExtra("withoutSelf", true));
            }
        });
    }

    /**
     * 改变角色
     */
    private void changeRole() {
        // Needs BaseActivity.loginUser to be non-null and the bound views to be set. It is called
        // from initView, changeCompany and handler.
        tv_company.setText(BaseActivity.loginUser.getCompanyName());
        tv_name.setText(BaseActivity.loginUser.getName());

        // Admins get the company entry shown and its listener reattached on each call. Other
        // members get it GONE, so any earlier listener can no longer be tapped.
        if (BaseActivity.loginUser.isAdmin()) {
            //为管理员的时候
            btn_companySetting.setVisibility(View.VISIBLE);
            MyUtil.showDrawable(getActivity(), btn_companySetting, R.drawable.img_company, R.drawable.img_go, 30, 22);
            btn_companySetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), SettingCompanyActivity.class));
                }
            });
        } else {
            //为普通成员的时候
            btn_companySetting.setVisibility(View.GONE);

        }

        tv_staffID.setText("工号：" + BaseActivity.loginUser.getStaffID());
        // The staff number shows only when getStaffIDEnable() is 1 and the id is non-empty. For
        // example, enable 1 with "" gives GONE, and enable 0 with "A12" also gives GONE.
        tv_staffID.setVisibility((BaseActivity.loginUser.getStaffIDEnable() == 1 && !TextUtils.isEmpty(BaseActivity.loginUser.getStaffID())) ? View.VISIBLE : View.GONE);
        showPhoto(BaseActivity.loginUser.getPhoto());

    }

    /**
     * Appends url to the fixed image host, so it expects a server path. The image is
     * centre-cropped, then cut to a circle, with img_photo3 shown while loading.
     */
    private void showPhoto(String url) {
        MyUtil.SystemOut("---头像-----" + url);
        Glide.with(mActivity)
                .load("http://www.office.example" + url)
                .centerCrop()
                .transform(new GlideCircleTransform(getActivity()))
                .placeholder(R.drawable.img_photo3)
                .crossFade(1500)
                .dontAnimate()
                .into(basic_icon);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user on every resume, with results posted to handler under codes -200 and
        // -1. Only -1 is handled there.
        loadPorsonal(false, handler, -200, -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check plus reset keeps a repeated onDestroy from unregistering the receiver
        // twice. getActivity() must still be attached here.
        if (receiverPhoto != null) {
            getActivity().unregisterReceiver(receiverPhoto);
            receiverPhoto = null;
        }
    }
}
