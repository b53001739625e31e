/*
 * Shows one user's personal page: their avatar and name in a header above a two-page pager. The
 * user id, photo path and name come from the launching intent. The id is handed to both page
 * fragments. Page changes flow through onPageSelected into setIndex, which keeps last_index equal
 * to the shown page. Glide loads both the rounded avatar and the header background asynchronously.
 */
package com.belledor.om.active.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belledor.om.R;
import com.belledor.om.active.MyDailyFragment;
import com.belledor.om.active.MyProjectUdateFragment;
import com.belledor.om.base.BaseActivity;

import common.GlideRoundTransform;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */

public class MyHomeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Personal home page: a pager holding the user's daily reports and project updates, plus the
     * user's header and name.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.linear_header)
    LinearLayout linear_header;

    /**
     * All three values come from intent extras in initView; a missing extra leaves the field null.
     */
    private String userId;
    private String photo;
    private String name;
    private int bmWidth;
    private TextView[] tabViews = null;
    private ImageView[] tabImgs = null;
    private List<Fragment> fragmentList = null;
    /**
     * Starts at 0, so the pager opens on the first fragment; it is updated on every page
     * selection.
     */
    private int last_index = 0;
    private ViewPagerAdapter frageAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_home;
    }

    @Override
    protected String setUmengTitle() {
        return "个人主页";
    }

    @Override
    protected void initTop() {

    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        photo = getIntent().getStringExtra("photo");
        name = getIntent().getStringExtra("name");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        bmWidth = dm.widthPixels;
        // 将fragment装进列表中
        fragmentList = new ArrayList<>();
        // Page order is fixed here: index 0 is the daily-report fragment and index 1 is the
        // project-update fragment, both for the same userId.
        fragmentList.add(new MyDailyFragment(userId));
        fragmentList.add(new MyProjectUdateFragment(userId));
        // Any touch on the pager hides the soft keyboard. Returning false leaves the event
        // unconsumed, so swiping still works.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyUtil.closeSoftInputMethod(MyHomeActivity.this, MyHomeActivity.this);
                return false;
            }
        });
        // 设置viewpager适配器
        frageAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(frageAdapter);
        // Registers this activity, so onPageSelected runs whenever the user switches pages.
        viewPager.setOnPageChangeListener(this);


        //tabs

        setTabs(last_index);
        initSetting();
        setListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


    private void setTabs(int state) {
        setIndex(state);
    }


    /**
     * When reached from onPageSelected, the pager is already on this index, so setCurrentItem only
     * repeats the current position while last_index is recorded.
     */
    private void setIndex(int index) {
        viewPager.setCurrentItem(index);
        last_index = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (fragmentList.size() > 0) {

        }
    }

    @Override
    public void onPageSelected(int position) {
        // 页面选中时调用
        if (fragmentList.size() > 0) {
            setIndex(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves fragments straight from the supplied list. getCount reports the list size (two here),
     * so the pager asks for indexes 0 and 1 only.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = null;
        private FragmentManager fm;

        public ViewPagerAdapter(FragmentManager fm) {
            this(fm, null);
        }

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.fm = fm;
        }

        /**
         * 得到每个页面
         */
        @Override
        public Fragment getItem(int arg0) {
            return fragmentList.get(arg0);
        }

        /**
         * 页面的总个数
         */
        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void initSetting() {

        tv_name.setText(name);
        // The photo extra is a path appended to the server host. The placeholder shows until the
        // image arrives, then cross-fades in over 500 milliseconds.
        Glide.with(this).load("http://www.omapp.example" + photo).centerCrop().transform(new GlideRoundTransform(this, 40))
                .placeholder(R.drawable.img_photo).crossFade(500).into(img_header);

        // Loaded into a SimpleTarget instead of an ImageView so the drawable can become the
        // header's background. setBackground needs API 16, which the annotation declares.
        Glide.with(this).load(R.drawable.index_06).into(new SimpleTarget<GlideDrawable>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                linear_header.setBackground(resource);
            }
        });
    }

    private void setListener() {
        // Only the back arrow is wired; its click ends the activity through onClick.
        iv_left.setOnClickListener(this);
    }
}
