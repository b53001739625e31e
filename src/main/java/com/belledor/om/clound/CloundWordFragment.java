/*
 * Shows the cloud-office tab: a grid of nine fixed menu entries, an extra admin grid shown only
 * when the logged-in user is an admin, yesterday's login figures, and a header background picked
 * by the hour of day. The base fragment's hooks supply the layout and title, then initTop and
 * initView fill the bound views. initView builds the main menu, fills the figures, and calls
 * showAdminMenu and changeBg. onHiddenChanged checks the admin grid again, and onResume picks the
 * background again. Both click handlers choose the screen to open by matching text in the tapped
 * item's title, not its id or position.
 */
package com.belledor.om.clound;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.active.activity.ActiveActivity;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.base.BaseFragment;
import com.belledor.om.client.activity.ClientManagerActivity;
import com.belledor.om.client.activity.MyClientActivity;
import com.belledor.om.clound.footprints.activity.FootprintsActivity;
import com.belledor.om.clound.sign.activity.SignActivity;
import com.belledor.om.contacts.ColleagueListActivity;
import com.belledor.om.contacts.UserListActivity;
import com.belledor.om.project.progress.ProjectProgressManageActivity;
import com.belledor.om.project.statistics.ProjectStatisticsActivity;
import com.belledor.om.project.statistics.ProjectStatisticsRankingActivity;
import com.belledor.om.tab4.HolidayActivity;
import com.belledor.om.tab4.RuleActivity;
import com.belledor.om.widget.NoScrollGridView;

import common.MyConstant;
import common.MyUtil;

import java.util.Calendar;

import model.MeItem;

/**
 * 云办公Tab
 *
 */
public class CloundWordFragment extends BaseFragment {

    @BindView(R.id.ll_index_me)
    LinearLayout ll_index_me;
    @BindView(R.id.ll_rcMsg)
    RelativeLayout ll_rcMsg;
    @BindView(R.id.time_tip)
    TextView time_tip;
    @BindView(R.id.btn_left)
    LinearLayout btn_left;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.gridView_admin)
    NoScrollGridView gridView_admin;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_yesterday_num)
    TextView tv_yesterday_num;
    @BindView(R.id.tv_activeRateDesc)
    TextView tv_activeRateDesc;
    /**
     * adapter holds the nine main entries; adapter_admin is only created inside showAdminMenu for
     * an admin user, so it stays null otherwise.
     */
    private MeAdapter adapter,adapter_admin;

    @Override
    protected int setLayout() {
        return R.layout.fragment_clound;
    }

    @Override
    protected String setUmengTitle() {
        return "云办公";
    }

    // 设置顶部标题
    @Override
    protected void initTop() {
        tv_msg.setText("云办公");
        // INVISIBLE rather than GONE keeps the button's space in the header, so the title stays
        // where the layout puts it.
        btn_left.setVisibility(View.INVISIBLE);
    }
    // 设置内容
    @Override
    protected void initView() {
        // Each item's id is the list size at the moment it is added, so ids run 0 to 8 in display
        // order.
        adapter = new MeAdapter(getActivity());
        adapter.list.add(getItem(adapter.list.size(),"工作动态", R.drawable.icon_clound_active));
        adapter.list.add(getItem(adapter.list.size(),"我的业绩", R.drawable.icon_clound_performance));
        adapter.list.add(getItem(adapter.list.size(),"排行榜", R.drawable.icon_clound_ranking));
        adapter.list.add(getItem(adapter.list.size(),"签到", R.drawable.icon_clound_sign));
        adapter.list.add(getItem(adapter.list.size(),"足迹", R.drawable.icon_clound_footpist));
        adapter.list.add(getItem(adapter.list.size(),"我的客户", R.drawable.icon_clound_client));
        adapter.list.add(getItem(adapter.list.size(),"我的同事", R.drawable.icon_clound_colleague));
        adapter.list.add(getItem(adapter.list.size(),"规章制度", R.drawable.icon_clound_system));
        adapter.list.add(getItem(adapter.list.size(),"客户管理", R.drawable.icon_clound_client));
        gridView.setAdapter(adapter);
        // Each check below is a separate if, not else-if, so a title containing two keywords would
        // start two activities; the nine titles here each match only their own keyword.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MeItem menuItem=adapter.list.get(position);
                // getItem turns a null title into "", so this skips only untitled items and
                // getTitle() is never null for items built in this class.
                if(!TextUtils.isEmpty(menuItem.getTitle())) {
                    if(menuItem.getTitle().contains("工作动态")) {
                        startActivity(new Intent(mContext, ActiveActivity.class));
                    }

                    if(menuItem.getTitle().contains("我的业绩")) {
                        startActivity(new Intent(mContext, ProjectStatisticsActivity.class));
                    }
                    if(menuItem.getTitle().contains("排行榜")) {
                        startActivity(new Intent(mContext, ProjectStatisticsRankingActivity.class));
                    }

                    if(menuItem.getTitle().contains("我的同事")) {
                        startActivity(new Intent(mContext, ColleagueListActivity.class));
                    }
                    if(menuItem.getTitle().contains("我的客户")) {
                        startActivity(new Intent(mContext, MyClientActivity.class));
                    }
                    if(menuItem.getTitle().contains("客户管理")) {
                        startActivity(new Intent(mContext, ClientManagerActivity.class));
                    }
                    if(menuItem.getTitle().contains("签到")) {
                        startActivity(new Intent(mContext, SignActivity.class));
                    }
                    if(menuItem.getTitle().contains("足迹")) {
                        startActivity(new Intent(mContext, FootprintsActivity.class));
                    }
                    if(menuItem.getTitle().contains("规章制度")) {
                        startActivity(new Intent(mContext, RuleActivity.class));
                    }
                }
            }
        });

        // activeUser is read from a static field; when it is null the two labels keep whatever
        // text the layout gives them.
        if(MainActivity.activeUser !=null){
            tv_yesterday_num.setText("昨天共有"+ MainActivity.activeUser.getNumberOfActiveUser() + "人登录");
            tv_activeRateDesc.setText("活跃度 "+ MainActivity.activeUser.getActiveRateDesc());
        }

        showAdminMenu();
        changeBg();
    }

    // 显示管理员菜单
    private void showAdminMenu(){
        // The GONE check lets the admin adapter and listener be built only while the grid is
        // hidden, so repeated calls for an admin do not rebuild them; an admin whose grid is
        // already visible falls through both branches unchanged.
        if(BaseActivity.loginUser.isAdmin() && gridView_admin.getVisibility()==View.GONE) {
            MyUtil.SystemOut("显示管理员菜单");
            adapter_admin = new MeAdapter(getActivity());
            // The id passed is the main list's size, which is 9 after initView, so all three admin
            // items carry id 9; the click handler goes by title, so this does not affect
            // navigation.
            adapter_admin.list.add(getItem(adapter.list.size(), "员工管理", R.drawable.icon_clound_staff_manage));
            adapter_admin.list.add(getItem(adapter.list.size(), "节假设置", R.drawable.icon_clound_holiday));
            adapter_admin.list.add(getItem(adapter.list.size(), "进度设置", R.drawable.icon_clound_schedule));
            gridView_admin.setVisibility(View.VISIBLE);
            gridView_admin.setAdapter(adapter_admin);
            gridView_admin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes adapter_admin.list directly, since that list backs this
                    // grid.
                    MeItem menuItem = adapter_admin.list.get(position);
                    if (!TextUtils.isEmpty(menuItem.getTitle())) {
                        if (menuItem.getTitle().contains("员工管理")) {
                            startActivity(new Intent(mContext, UserListActivity.class));
                        }
                        if (menuItem.getTitle().contains("节假设置")) {
                            startActivity(new Intent(mContext, HolidayActivity.class));
                        }

                        if (menuItem.getTitle().contains("进度设置")) {
                            Intent intent=new Intent(mContext, ProjectProgressManageActivity.class);
                            // The isManage extra set to true is handed to
                            // ProjectProgressManageActivity with this launch.
                            intent.putExtra("isManage",true);
                            startActivity(intent);
                        }
                    }
                }
            });
        }else if(!BaseActivity.loginUser.isAdmin()){
            // Hiding the grid here means a later call for an admin user passes the GONE check and
            // builds the menu again.
            gridView_admin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a broadcast with the MyConstant.NumberUpdateNews action each time the fragment
        // resumes, before the background is checked.
        Intent i = new Intent(MyConstant.NumberUpdateNews);
        getActivity().sendBroadcast(i);
        changeBg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so the admin grid follows the current login user's isAdmin
        // flag whenever the tab visibility changes.
        showAdminMenu();
    }

    /**
     * -1 matches no drawable id, so the first changeBg call always starts a load.
     */
    private int me_bgLast=-1;
    private void changeBg(){
        int hour;
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY); //24小时制
        MyUtil.SystemOut("当前时间："+hour);
        // Hours 0 to 5 keep this default and so does hour 23; 6 to 8 gives index_me2, 9 to 13
        // index_me3, 14 to 17 index_me5, and 18 to 22 index_me6. For example, at 15:00 the checks
        // for 23 and 18 fail and the check for 14 picks index_me5.
        int me_bg= R.drawable.index_me1;
        if(hour>=23){
            me_bg= R.drawable.index_me1;
        }else if(hour>=18){
            me_bg= R.drawable.index_me6;
        }else if(hour>=14){
            me_bg= R.drawable.index_me5;
        }else if(hour>=9){
            me_bg= R.drawable.index_me3;
        }else if(hour>=6){
            me_bg= R.drawable.index_me2;
        }
        // initView and onResume both call this, so the check stops a second load of the same image
        // when both run in the same hour band.
        if(me_bgLast!=me_bg) {
            Glide.with(this)
                    .load(me_bg)
                    .into(new SimpleTarget<GlideDrawable>() {
                        // setBackground needs API 16, which this annotation declares for the
                        // callback.
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The background is set asynchronously when Glide delivers the image,
                            // not during changeBg itself.
                            ll_index_me.setBackground(resource);
                        }
                    });
            // The choice is recorded when the load is requested, not when it finishes.
            me_bgLast=me_bg;
        }
    }

    /**
     * Builds one menu entry; a null or empty title is stored as "", and the count field is left
     * unset.
     */
    private MeItem getItem(int id, String title, int resourceid){
        MeItem meItem=new MeItem();
        if(TextUtils.isEmpty(title)){
            meItem.setTitle("");
        }else{
            meItem.setTitle(title);
        }
        meItem.setId(id);
        meItem.setIconResourceid(resourceid);
        return meItem;
    }

    /**
     * Updates the count on every main-menu item whose title equals "工作汇报" exactly, then refreshes
     * the grid; it does nothing before initView has created the adapter.
     */
    public void setWordNum(int num){
        if(adapter!=null){
            for(int i=0;i<adapter.list.size();i++){
                // This uses an exact equals, while the click handlers use contains.
                if(adapter.list.get(i).getTitle().equals("工作汇报")){
                    (adapter.list.get(i)).setNum(num);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

}
