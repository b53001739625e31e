/*
 * Drives a contact picker screen: a ListView of users grouped by first letter with a side index
 * bar, plus a horizontal strip of the users picked so far. After construction, init_all_depar must
 * run once to find the activity's views, attach both adapters and add a floating letter popup to
 * the window; removeWindowDialogText takes that popup off again. Depending on showType, a row tap
 * either toggles the user's selection or is passed to the BtnListener. Both adapters read the
 * lists held here, and updateRecycler and updateUI refresh both adapters and resize the strip
 * after a selection change.
 */
package com.belledor.om.contacts;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belledor.om.R;

import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

public class ContactsListView implements AbsListView.OnScrollListener {


    ContactsSideBar indexBar;
    ListView listView;
    LinearLayout llRecyclerView;
    ContactAdapter adapter = null;
    RVAdapter rvAdapter;
    RecyclerView mRecyclerview;
    /**
     * Ids of users that cannot be toggled. A user is matched by either easemob id or id, and in
     * the default mode such rows show a disabled check icon.
     */
    List<String> notSelectedIdsList = new ArrayList<String>();
    /**
     * Rows of the ListView, read by the adapter, the item click handler and the index lookup. Rows
     * that share a first letter must be adjacent, or that letter's header shows more than once.
     */
    List<MyUser> list = new ArrayList<>();

    /**
     * updateRecycler keeps this list in step with listCheckUser. listCheckUser also backs the
     * horizontal strip and the count on the top-right label.
     */
    List<String> listCheckIds = new ArrayList<>();
    List<MyUser> listCheckUser = new ArrayList<>();

    public TextView mDialogText;
    public WindowManager mWindowManager;
    public TextView tv_right;
    Context context = null;
    Activity activity = null;
    /**
     * Selects how rows behave and look. At 0 a tap toggles selection and any other value hands the
     * tap to the listener; 1 and 2 pick the display variants in getView.
     */
    int showType = 0;

    public boolean isCheckIcon = false;
    LayoutInflater infalter;

    MyUser loginUser;

    public ContactsListView(Context context, Activity activity, MyUser loginUser, BtnListener listener) {
        this.context = context;
        this.activity = activity;
        infalter = LayoutInflater.from(context);
        this.loginUser = loginUser;
        this.listener = listener;
    }

    /**
     * Must run before updateRecycler or updateUI, because it assigns the views and adapters those
     * methods use. The activity layout must contain each id looked up here.
     */
    public void init_all_depar() {
        tv_right = (TextView) activity.findViewById(R.id.tv_right);
        //右上角确定
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");

        mRecyclerview = (RecyclerView) activity.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        //设置为横向布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        //创建并设置Adapter
        rvAdapter = new RVAdapter(context);
        mRecyclerview.setAdapter(rvAdapter);

        llRecyclerView = (LinearLayout) activity.findViewById(R.id.llRecyclerView);
        listView = (ListView) activity.findViewById(R.id.listView);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                // ListView positions count header views, so they are subtracted to index into
                // list.
                MyUser myUser = list.get(postion - listView.getHeaderViewsCount());
                if (showType == 0) {
                    updateRecycler(myUser);
                } else {
                    if (listener != null) {
                        listener.onBtnClick(myUser, postion);
                    }
                }
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the keyboard on any touch and returns false, so the list still scrolls and
                // receives clicks.
                MyUtil.closeSoftInputMethod(activity, context);
                return false;
            }
        });
        indexBar = (ContactsSideBar) activity.findViewById(R.id.sideBar);
        indexBar.isBold = true;
        indexBar.UpdateSideBar(context);
        indexBar.setListView(listView);

        //设置属性
        mDialogText = (TextView) LayoutInflater.from(context).inflate(R.layout.contacts_show_textview, null);
        mDialogText.setVisibility(View.INVISIBLE);
        // The letter popup is a separate window view that takes neither focus nor touches. It
        // floats over the list while input still reaches the screen below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This view stays attached to the window until removeWindowDialogText removes it.
        mWindowManager.addView(mDialogText, lp);
        indexBar.setTextView(mDialogText);
        adapter = new ContactAdapter(context);
        listView.setAdapter(adapter);

    }

    public void removeWindowDialogText() {
        if (mDialogText != null) {
            // Any exception from removeView, for example when the view is no longer attached, is
            // printed and swallowed, so a repeated call does not crash.
            try {
                mWindowManager.removeView(mDialogText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上方单独显示人员
     */
    public void updateRecycler(MyUser clickUser) {

        // Users in notSelectedIdsList are ignored, so their check state and the lists never
        // change. For anyone else the check flag is flipped and the user is added to or removed
        // from both selection lists, so two calls for the same user restore the starting state.
        if (notSelectedIdsList.contains(clickUser.getEasemobId()) || notSelectedIdsList.contains(clickUser.getId())) {
            return;
        }
        clickUser.setCheck(!clickUser.isCheck());
        if (clickUser.isCheck()) {
            listCheckIds.add(clickUser.getId());
            listCheckUser.add(clickUser);
        } else {
            listCheckIds.remove(clickUser.getId());
            listCheckUser.remove(clickUser);
        }
        updateUI();

    }

    public void updateUI() {

        // The strip is sized to its avatars: 40dp each plus 10dp, capped at screen width minus
        // 70dp. On a 360px screen at one pixel per dp, three picks give 3*40+10 = 130px, while
        // eight picks give 330px, capped to 290px. With no picks the width is 0.
        ViewGroup.LayoutParams layoutParams = llRecyclerView.getLayoutParams();
        int widthScreen = MyUtil.getScreenWidth(context);
        int picWdith = MyUtil.dip2px(context, 40);
        int maxWdith = widthScreen - MyUtil.dip2px(context, 70);

        // Both adapters are refreshed because the row check icons and the strip avatars both come
        // from the selection state.
        adapter.notifyDataSetChanged();
        rvAdapter.notifyDataSetChanged();

        int rvWdith = 0;
        if (listCheckUser.size() > 0) {
            rvWdith = (listCheckUser.size() * picWdith) + MyUtil.dip2px(context, 10);
        }

        if (rvWdith > maxWdith) {
            layoutParams.width = maxWdith;
        } else {
            layoutParams.width = rvWdith;
        }
        // While anything is picked, the top-right label shows the count in parentheses and turns
        // blue. Otherwise it returns to its plain text in grey.
        if (listCheckUser.size() > 0) {
            tv_right.setText("确定(" + listCheckUser.size() + ")");
            tv_right.setTextColor(context.getResources().getColor(R.color.blue_color_hover));
        } else {
            tv_right.setText("确定");
            tv_right.setTextColor(context.getResources().getColor(R.color.light_gray_color));
        }
        mRecyclerview.scrollToPosition(listCheckUser.size() - 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    ContactsListView.BtnListener listener;

    /**
     * Receives row taps when showType is not 0, with the tapped user and the raw ListView
     * position, headers included.
     */
    public interface BtnListener {
        /**
         * 点击人员
         */
        public void onBtnClick(MyUser myUser, int position);
    }


    /**
     * Feeds list to the ListView, adds a letter header above each run of rows that share a first
     * letter, and maps index-bar letters to row positions.
     */
    class ContactAdapter extends BaseAdapter implements SectionIndexer {
        private Context mContext;

        public ContactAdapter(Context context) {
            super();
            this.mContext = context;
        }


        public int getCount() {
            return list.size();
        }


        public Object getItem(int position) {
            return list.get(position);
        }


        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            final MyUser student = list.get(position);
            ContactsListView.ContactAdapter.ViewHolder viewHolder;
            // Rows are recycled: a row is inflated only when none is handed back, and its holder
            // is stored in the tag for reuse.
            if (convertView == null) {
                convertView = infalter.inflate(R.layout.contacts_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ContactsListView.ContactAdapter.ViewHolder) convertView.getTag();
            }
            String catalog = student.getFirstChar().toUpperCase();
            // A header shows on the first row and on any row whose upper-cased first letter
            // differs from the row above. For names Amy, Ann and Bob, header A shows on row 0, is
            // hidden on row 1, and B shows on row 2.
            if (position == 0) {
                viewHolder.tvCatalog.setVisibility(View.VISIBLE);
                viewHolder.tvCatalog_line.setVisibility(View.VISIBLE);
                viewHolder.tvCatalog.setText(catalog);
            } else {
                String lastCatalog = list.get(position - 1).getFirstChar().toUpperCase();
                if (catalog.equals(lastCatalog)) {
                    viewHolder.tvCatalog.setVisibility(View.GONE);
                    viewHolder.tvCatalog_line.setVisibility(View.GONE);
                } else {
                    viewHolder.tvCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog_line.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(catalog);
                }
            }

            // The plain name is set first on every call, so a recycled row does not keep the admin
            // suffix of an earlier user.
            viewHolder.name.setText(student.getName());
            // Mode 1 adds the admin suffix, sets each status icon to visible or gone from the
            // user's flags, and hides the check icon.
            if (showType == 1) {
                if (student.getRole() == 1) {
                    viewHolder.name.setText(Html.fromHtml(student.getName() + "<font color='#FF0000'>(管理员)</font>"));
                }
                if (student.getWorkReportState() == 1) {
                    viewHolder.iv_huibao.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_huibao.setVisibility(View.GONE);
                }
                if (student.getScheduleState() == 1) {
                    viewHolder.iv_rc.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_rc.setVisibility(View.GONE);
                }

                if (student.getAccountantRole() == 1) {//0:非财务 1:财务
                    viewHolder.iv_caiwu.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_caiwu.setVisibility(View.GONE);
                }


                viewHolder.iv_check.setVisibility(View.GONE);
            } else if (showType == 2) {
                if (student.getRole() == 1) {
                    viewHolder.name.setText(Html.fromHtml(student.getName() + "<font color='#FF0000'>(管理员)</font>"));
                }
                viewHolder.iv_check.setVisibility(View.GONE);
                if (isCheckIcon) {
                    viewHolder.iv_check.setVisibility(View.VISIBLE);
                    if (student.isCheck()) {
                        // 选中
                        Glide.with(context).load("").placeholder(R.drawable.icon_check_hov).into(viewHolder.iv_check);
                    } else {
                        Glide.with(context).load("").placeholder(R.drawable.icon_check_nor).into(viewHolder.iv_check);
                    }
                }
                if (student.getAccountantRole() == 1) {
                    viewHolder.iv_caiwu.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_caiwu.setVisibility(View.GONE);
                }

            }else {

                // Every other mode, 0 included, shows the check icon: disabled for ids in
                // notSelectedIdsList, otherwise checked or unchecked from the user's flag.
                viewHolder.iv_check.setVisibility(View.VISIBLE);
                if (notSelectedIdsList.contains(student.getEasemobId()) || notSelectedIdsList.contains(student.getId())) {
                    // 不可选中
                    Glide.with(context).load("").placeholder(R.drawable.icon_check_nor2).into(viewHolder.iv_check);
                } else {
                    if (student.isCheck()) {
                        // 选中
                        Glide.with(context).load("").placeholder(R.drawable.icon_check_hov).into(viewHolder.iv_check);
                    } else {
                        Glide.with(context).load("").placeholder(R.drawable.icon_check_nor).into(viewHolder.iv_check);
                    }
                }
            }
            // The avatar is loaded from the photo path appended to a fixed host, with a
            // placeholder shown until it arrives.
            Glide.with(context).load("http://www.app.example" + student.getPhoto()).placeholder(R.drawable.img_photo2).centerCrop().into(viewHolder.icon);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tvCatalog)
            TextView tvCatalog;//索引
            @BindView(R.id.tvCatalog_line)
            View tvCatalog_line;//分割线
            @BindView(R.id.name)
            TextView name;//姓名
            @BindView(R.id.icon)
            ImageView icon;//图片
            @BindView(R.id.iv_check)
            ImageView iv_check;
            @BindView(R.id.iv_rc)
            ImageView iv_rc;
            @BindView(R.id.iv_caiwu)
            ImageView iv_caiwu;
            @BindView(R.id.iv_huibao)
            ImageView iv_huibao;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Returns the first row whose upper-cased first letter, taken as a character code, equals
         * section, so section 65 finds the first 'A' row. Returns -1 when no row matches.
         */
        public int getPositionForSection(int section) {

            MyUtil.SystemOut("section:" + section);
            for (int i = 0; i < list.size(); i++) {
                String l = list.get(i).getFirstChar();
                char firstChar = l.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public Object[] getSections() {
            return null;
        }


    }

    /**
     * Shows the picked users as avatars in the horizontal strip. Tapping one calls updateRecycler,
     * which deselects that user and refreshes both lists.
     */
    class RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private LayoutInflater mInflater;

        public RVAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return listCheckUser.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.contacts_horizontal_item,
                    viewGroup, false);
            ViewHolder1 viewHolder1 = new ViewHolder1(view);
            viewHolder1.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // The user is captured at bind time, so a click acts on that user even if the position
            // later points elsewhere.
            final MyUser cUser = listCheckUser.get(position);
            ViewHolder1 holder1 = (ViewHolder1) viewHolder;
            Glide.with(context).load("http://www.app.example" + listCheckUser.get(position).getPhoto()).placeholder(R.drawable.img_photo2).centerCrop().into(holder1.iv_photo);
            holder1.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateRecycler(cUser);
                }
            });
        }

        class ViewHolder1 extends RecyclerView.ViewHolder {
            ImageView iv_photo;

            public ViewHolder1(View itemView) {
                super(itemView);
            }
        }
    }


}
