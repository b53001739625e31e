/*
 * Turns a list of Active records into RecyclerView rows, with an optional header view at the top.
 * When a header is set it takes adapter position 0 and every Active moves down by one, so binding
 * converts adapter positions back to list indices. Entries of type 4 get a reduced statistic row,
 * and all other entries get a full row with likes, readers and comments. Row clicks go to
 * RecyOnClickListener with the list index, and the listener tells them apart by the clicked view.
 * Tapping a full row or its arrow flips the entry's show flag and redraws every row.
 */
package com.belledor.om.active.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollListView;

import common.MyUtil;

import java.util.List;

import model.Active;
import model.LikeUserActive;

public class ActiveRecyclerViewAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private List<Active> actives;
    private Context context;
    private RecyOnClickListener recyOnClickListener;
    private NoSrocllListClick noSrocllListClick;
    private String userId;

    /**
     * Index into actives for the row bound most recently: the adapter position minus one when a
     * header is present. It is overwritten on every bind, so click handlers use the bind methods'
     * parameter of the same name, captured per row, rather than this field.
     */
    private int realPosition;

    /**
     * Three distinct view-type codes returned by getItemViewType and matched in onCreateViewHolder
     * and onBindViewHolder.
     */
    private int typeActive = -100;
    private int typeStatistic = -200;
    private int typeHeader = -300;


    /**
     * When non-null, this view occupies adapter position 0 and shifts each Active to position
     * index + 1.
     */
    private View mHeaderView;
    private final int MAX_LINE_COUNT = 15;// 最大显示行数

    private final int STATE_UNKNOW = -1;// 未知状态

    private final int STATE_NOT_OVERFLOW = 1;// 内容没有超过指定行数

    private final int STATE_COLLAPSED = 2;// 折叠状态

    private final int STATE_EXPANDED = 3;// 展开状态

    /**
     * The list is kept by reference, so changes the caller makes appear at the next bind. userId
     * is compared with each entry's owner to decide whether the delete control appears.
     */
    public ActiveRecyclerViewAdapter(Context context, List<Active> actives,
                                     String userId) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.actives = actives;
        this.userId = userId;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A HeadHolder is built only when a header exists. Statistic and active rows inflate the
        // same item_active layout and differ only in which child views their holders look up and
        // bind.
        RecyclerView.ViewHolder holder = null;
        if (mHeaderView != null && viewType == typeHeader) {
            holder = new HeadHolder(mHeaderView);
        } else {
            if (viewType == typeStatistic) {
                View view = layoutInflater.inflate(
                        R.layout.item_active, null);
                holder = new StatisticViewHolder(view);
            } else {
                View view = layoutInflater.inflate
                        (R.layout.item_active, null);
                holder = new ActiveViewHolder(view);
            }
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: 3 actives with a header gives 4 rows, and without a header gives 3.
        return mHeaderView == null ? actives.size() : actives.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and only while a header is set.
        if (mHeaderView != null && position == 0) return typeHeader;

        Active active;
        // Example: with a header, position 2 reads actives.get(1).
        if (mHeaderView != null && position != 0) {
            active = actives.get(position - 1);
        } else {
            active = actives.get(position);
        }
        // Type 4 selects the statistic row, and every other type selects the full row.
        return position == 0 && mHeaderView != null ? typeHeader :
                active.getType() == 4 ? typeStatistic : typeActive;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // A full refresh is needed because the item count and every row's position change when the
        // header appears or disappears.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Works out the entry and its list index for this position. For the header row itself
        // (header set, position 0), active is null and realPosition is 0. Example: header set,
        // position 3 gives actives.get(2) and realPosition 2.
        Active active;
        if (mHeaderView != null && position != 0) {
            active = actives.get(position - 1);
            realPosition = position - 1;
        } else {
            active = mHeaderView == null ? actives.get(position) : null;
            realPosition = position;
        }

        // The view type is recomputed here so each holder is cast to the class that
        // onCreateViewHolder built for that type.
        if (mHeaderView != null && getItemViewType(position) == typeHeader) {
            HeadHolder viewHolder = (HeadHolder) holder;
            bindHeaderHolder(viewHolder, active, position);
        } else if (getItemViewType(position) == typeActive) {
            final ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
            bindActiveHolder(viewHolder, active, realPosition);
        } else if (getItemViewType(position) == typeStatistic) {
            final StatisticViewHolder viewHolder = (StatisticViewHolder) holder;
            bindStaticHolder(viewHolder, active, realPosition);
        }
    }


    /**
     * Joins the likers' names with "、". Example: names A, B, C give "A、B、C". A null or empty list
     * gives "". While the result is still empty, the next name replaces it without a separator, so
     * names "", B give "B".
     */
    private String getZanName(Active active) {
        String name = "";
        List<LikeUserActive> likeList = active.getLikeUserList();
        if (likeList == null || likeList.size() == 0) {
            name = "";
        } else {
            for (int i = 0; i < likeList.size(); i++) {
                if (TextUtils.isEmpty(name)) {
                    name = likeList.get(i).getName();
                } else {
                    name = name + "、" + likeList.get(i).getName();
                }
            }
        }
        return name;
    }

    /**
     * Same joining as getZanName, applied to the readers list.
     */
    private String getReadName(Active active) {
        String name = "";
        List<LikeUserActive> lookList = active.getReadUserList();
        if (lookList == null || lookList.size() == 0) {
            name = "";
        } else {
            for (int i = 0; i < lookList.size(); i++) {
                if (TextUtils.isEmpty(name)) {
                    name = lookList.get(i).getName();
                } else {
                    name = name + "、" + lookList.get(i).getName();
                }
            }
        }
        return name;
    }

    /**
     * Fills a full row. Holders are recycled, so each visibility is set in both branches;
     * otherwise values from an earlier entry would stay on screen.
     */
    private void bindActiveHolder(final ActiveViewHolder viewHolder, final Active active, final int realPosition) {
        viewHolder.img_arrow.setVisibility(View.VISIBLE);
        viewHolder.tv_name.setText(active.getName());
        viewHolder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor(active.getContent())));
        viewHolder.tv_time.setText(active.getTimeDesc());
        viewHolder.tv_location.setText(active.getLocation());
        viewHolder.tv_location.setSingleLine(true);
        viewHolder.tv_location.setEllipsize(TextUtils.TruncateAt.END);
        viewHolder.linear_location.setVisibility(TextUtils.isEmpty(active.getLocation()) ? View.GONE : View.VISIBLE);
        viewHolder.tv_walk.setVisibility(View.VISIBLE);
        MyUtil.showDrawable(context, viewHolder.tv_walk, R.drawable.icon_walk_left, R.drawable.icon_active_blue_arrow, 24, 20);
        // Uses a fixed base address plus the small photo path, falling back to the full photo path
        // when the small one is empty.
        String url = "http://www.server.example"
                + (TextUtils.isEmpty(active.getSmallPhoto()) ? active
                .getPhoto() : active.getSmallPhoto());
        MyUtil.loadRoundImage(context, url, R.drawable.img_photo, viewHolder.img_header);

        // The entry's show flag decides whether the detail block is visible and which arrow icon
        // is drawn. The flag is flipped by the arrow and root click handlers below.
        if (active.isShow()) { // 展开状态，显示内容
            viewHolder.img_arrow.setImageResource(R.drawable.icon_active_up);
            viewHolder.linear_content.setVisibility(View.VISIBLE);
        } else { // 收起状态，隐藏内容
            viewHolder.img_arrow.setImageResource(R.drawable.icon_active_down);
            viewHolder.linear_content.setVisibility(View.GONE);
        }


        // Entries of type 5 hide the theme label, and all others show it with the report text.
        if (active.getType() == 5) {
            viewHolder.tv_theme.setVisibility(View.GONE);
        } else {
            viewHolder.tv_theme.setVisibility(View.VISIBLE);
        }
        // The delete control appears only on entries owned by the userId given to the constructor.
        if (active.getUserId().equals(userId)) {
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_delete.setVisibility(View.GONE);
        }
        viewHolder.tv_theme.setText(active.getReport());
        viewHolder.tv_theme.setTextColor(context.getResources().getColor(
                R.color.yellow_color));
        viewHolder.tv_content.setTextIsSelectable(true);

        // view_zan and view_commit are shown only when there is at least one reader or liker and
        // also at least one comment.
        if (((active.getReadUserList() != null && active.getReadUserList()
                .size() > 0) || (active.getLikeUserList() != null && active
                .getLikeUserList().size() > 0))
                && active.getComments() != null && active.getComments().size() > 0) {
            viewHolder.view_zan.setVisibility(View.VISIBLE);
            viewHolder.view_commit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view_zan.setVisibility(View.GONE);
            viewHolder.view_commit.setVisibility(View.GONE);
        }

        // An empty joined name hides the likes line, so a list whose names are all empty hides it
        // too.
        if (TextUtils.isEmpty(getZanName(active))) {
            viewHolder.linear_zan.setVisibility(View.GONE);
        } else {
            viewHolder.linear_zan.setVisibility(View.VISIBLE);
            viewHolder.tv_zan_people.setText(getZanName(active));
        }

        if (TextUtils.isEmpty(getReadName(active))) {
            viewHolder.linear_read.setVisibility(View.GONE);
        } else {
            viewHolder.linear_read.setVisibility(View.VISIBLE);
            viewHolder.tv_read_people.setText(getReadName(active));
        }

        // The container is shown when any one of readers, likers or comments is non-empty.
        if ((active.getReadUserList() != null && active.getReadUserList()
                .size() > 0)
                || (active.getLikeUserList() != null && active
                .getLikeUserList().size() > 0)
                || (active.getComments() != null && active.getComments().size() > 0)) {
            viewHolder.linear_zan_comment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linear_zan_comment.setVisibility(View.GONE);
        }

        // A new comment adapter is set on every bind whenever comments is non-null, even for an
        // empty list.
        if (active.getComments() != null) {
            viewHolder.list_commit
                    .setAdapter(new ActiveListCommitAdapter(context,
                            active.getComments()));
            viewHolder.list_commit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.list_commit.setVisibility(View.GONE);
        }
        //以下回调
        viewHolder.tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, realPosition);
                }
            }
        });

        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, realPosition);
                }
            }
        });

        viewHolder.linear_img_commemt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, realPosition);
                }
            }
        });

        viewHolder.img_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, realPosition);
                }
            }
        });

        viewHolder.tv_walk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, realPosition);
                }
            }
        });

        // Flips the entry's show flag and then refreshes all rows, so this row is rebound with the
        // new arrow icon and detail visibility before the click is passed on.
        viewHolder.img_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                active.setShow(!active.isShow());
                notifyDataSetChanged();
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, realPosition);
                }
            }
        });

        // Tapping anywhere on the row root toggles the same way as the arrow.
        viewHolder.linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                active.setShow(!active.isShow());
                notifyDataSetChanged();
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, realPosition);
                }
            }
        });

        // Reports both the entry's list index and the tapped comment's index within the comment
        // list.
        viewHolder.list_commit
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int positions, long id) {
                        if (noSrocllListClick != null) {
                            noSrocllListClick.onNoSrocllClick(view, realPosition, positions);
                        }
                    }
                });

    }

    /**
     * Binds the reduced row: no likes, comments or toggle, and only the header photo is clickable.
     */
    private void bindStaticHolder(final StatisticViewHolder viewHolder, final Active active, final int realPosition) {

        viewHolder.tv_name.setText(active.getName());
        viewHolder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor(active
                .getContent())));
        viewHolder.tv_time.setText(active.getTimeDesc());
        // INVISIBLE rather than GONE, so the comment control keeps its space in the shared layout.
        viewHolder.linear_img_commemt
                .setVisibility(View.INVISIBLE);
        viewHolder.linear_location.setVisibility(View.GONE);
        viewHolder.tv_theme.setVisibility(View.GONE);
        viewHolder.tv_content.setTextIsSelectable(true);
        String url = "http://www.server.example"
                + (TextUtils.isEmpty(active.getSmallPhoto()) ? active
                .getPhoto() : active.getSmallPhoto());
        MyUtil.loadRoundImage(context, url, R.drawable.img_photo, viewHolder.img_header);

        viewHolder.img_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, realPosition);
                }
            }
        });

    }

    //head Header Item
    private class HeadHolder extends RecyclerView.ViewHolder {

        public TextView tv_message;
        public LinearLayout linear_message;

        /**
         * Child views are looked up only when this holder wraps the current header view; otherwise
         * both fields stay null.
         */
        public HeadHolder(View convertView) {
            super(convertView);
            if (itemView == mHeaderView) {
                tv_message = (TextView) itemView.findViewById(R.id.tv_message);
                linear_message = (LinearLayout) itemView.findViewById(R.id.linear_message);

            }
        }

    }

    /**
     * The header click passes the raw adapter position (0 for the header), not an actives index.
     */
    private void bindHeaderHolder(final HeadHolder viewHolder, final Active active, final int position) {
        if (viewHolder instanceof HeadHolder) {
            viewHolder.linear_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyOnClickListener.onRvClick(v, position);
                }
            });
        }
    }

    /**
     * Holds the subset of item_active views that a statistic row binds.
     */
    private class StatisticViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_header;
        public TextView tv_name;
        public TextView tv_content;
        public LinearLayout linear_location;
        public TextView tv_time;
        public LinearLayout linear_img_commemt;

        public TextView tv_theme;

        public StatisticViewHolder(View itemView) {
            super(itemView);
            img_header = (ImageView) itemView.findViewById(R.id.img_header);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            linear_location = (LinearLayout) itemView.findViewById(R.id.linear_location);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_theme = (TextView) itemView.findViewById(R.id.tv_theme);
            linear_img_commemt = (LinearLayout) itemView
                    .findViewById(R.id.linear_img_commemt);
        }
    }

    /**
     * Holds every item_active view that a full row binds or attaches listeners to.
     */
    private class ActiveViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_expandOrCollapse;
        public ImageView img_header;
        public TextView tv_name;
        public TextView tv_theme;
        public TextView tv_content;
        public TextView tv_location, tv_time, tv_zan_people, tv_read_people,
                tv_delete, tv_walk;
        public LinearLayout linear_zan, linear_read, linear_location;
        public View view_zan, view_commit;
        public NoScrollListView list_commit;
        public LinearLayout linear_zan_comment, linear_img_commemt,
                linear_content, linear_root;

        public ImageView img_arrow;

        public ActiveViewHolder(View itemView) {
            super(itemView);
            img_header = (ImageView) itemView.findViewById(R.id.img_header);
            img_arrow = (ImageView) itemView.findViewById(R.id.img_arrow);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_theme = (TextView) itemView.findViewById(R.id.tv_theme);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_zan_people = (TextView) itemView
                    .findViewById(R.id.tv_zan_people);
            tv_read_people = (TextView) itemView
                    .findViewById(R.id.tv_read_people);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_walk = (TextView) itemView.findViewById(R.id.tv_walk);
            linear_zan = (LinearLayout) itemView.findViewById(R.id.linear_zan);
            linear_read = (LinearLayout) itemView
                    .findViewById(R.id.linear_read);
            linear_location = (LinearLayout) itemView.findViewById(R.id.linear_location);
            view_zan = itemView.findViewById(R.id.view_zan);
            view_commit = itemView.findViewById(R.id.view_commit);
            list_commit = (NoScrollListView) itemView
                    .findViewById(R.id.list_commit);
            linear_zan_comment = (LinearLayout) itemView
                    .findViewById(R.id.linear_zan_comment);
            linear_img_commemt = (LinearLayout) itemView
                    .findViewById(R.id.linear_img_commemt);
            linear_content = (LinearLayout) itemView
                    .findViewById(R.id.linear_content);
            linear_root = (LinearLayout) itemView
                    .findViewById(R.id.linear_root);
        }
    }

    /**
     * For active and statistic rows, position is an index into the actives list.
     */
    public interface RecyOnClickListener {
        public void onRvClick(View view, int position);
    }

    /**
     * itemPosition is the tapped row inside an entry's comment list, and position is the entry's
     * index in actives.
     */
    public interface NoSrocllListClick {
        public void onNoSrocllClick(View view, int position, int itemPosition);
    }

    /**
     * Passing null stops the row-level click forwarding, since those handlers check for null.
     */
    public void setOnRvClick(RecyOnClickListener onItemClick) {
        this.recyOnClickListener = onItemClick;
    }

    public void setOnNoSrocllListClick(NoSrocllListClick onItemClick) {
        this.noSrocllListClick = onItemClick;
    }

    /**
     * 通过view_content的行数，来判断展开文本的View状态和内容
     *
     * @param view_content
     */
    private void calculationLine(final TextView view_content,
                                 final TextView expandOrCollapse, final Active active,
                                 String content) {
        if (active.getState() == STATE_UNKNOW) {
            view_content.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            view_content.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            if (view_content.getLineCount() > MAX_LINE_COUNT) {
                                view_content.setMaxLines(MAX_LINE_COUNT);
                                expandOrCollapse.setVisibility(View.VISIBLE);
                                expandOrCollapse.setText("全文");
                                active.setState(STATE_COLLAPSED);
                            } else {
                                expandOrCollapse.setVisibility(View.GONE);
                                active.setState(STATE_NOT_OVERFLOW);
                            }
                            return true;
                        }
                    });
            view_content.setMaxLines(Integer.MAX_VALUE);
            view_content.setText(Html.fromHtml(content));
        } else {
            switch (active.getState()) {
                case STATE_NOT_OVERFLOW:
                    expandOrCollapse.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    view_content.setMaxLines(MAX_LINE_COUNT);
                    expandOrCollapse.setVisibility(View.VISIBLE);
                    expandOrCollapse.setText("全文");
                    break;
                case STATE_EXPANDED:
                    view_content.setMaxLines(Integer.MAX_VALUE);
                    expandOrCollapse.setVisibility(View.VISIBLE);
                    expandOrCollapse.setText("收起");
                    break;

            }
            view_content.setText(Html.fromHtml(content));
        }
        expandOrCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state_temp = active.getState();// 获取当前状态
                if (state_temp == STATE_COLLAPSED) {
                    view_content.setMaxLines(Integer.MAX_VALUE);// 全部拉出来
                    expandOrCollapse.setText("收起");
                    active.setState(STATE_EXPANDED);
                } else if (state_temp == STATE_EXPANDED) {
                    view_content.setMaxLines(MAX_LINE_COUNT);
                    expandOrCollapse.setText("全文");
                    active.setState(STATE_COLLAPSED);
                }

            }
        });
    }

}
