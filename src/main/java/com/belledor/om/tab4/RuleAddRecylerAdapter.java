/*
 * Shows the picture grid for a rule as two kinds of rows drawn from one shared list: an add-button
 * item and picture items whose upload status drives the caption. Each picture loads either from
 * the server host plus its small path or from a local file. Its delete and retry controls change
 * the list or the item's status, then signal the creator's handler with -3 or -4. The redraw and
 * the upload itself are left to that side. Taps on an item go to an optional SwipeMenuClick
 * listener.
 */
package com.belledor.om.tab4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belledor.om.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import common.ImageLoaderUtil;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import pic.UploadPicItem;

public class RuleAddRecylerAdapter extends SwipeMenuAdapter {

    private Context context;
    /**
     * Public so the owner can fill and read it; the delete buttons remove from it directly before
     * signalling the handler.
     */
    public List<UploadPicItem> list = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * One shared params object, imageSize square with 5dp top and right margins, is set on every
     * image; e.g. imageSize 200 gives 200 by 200 pixels.
     */
    private RelativeLayout.LayoutParams relativeLayoutParams;
    private Handler handler;
    /**
     * When false, the delete buttons on pictures are hidden.
     */
    public boolean isEdit = true;
    ImageLoaderUtil ilu = new ImageLoaderUtil();
    private MyProgressDialog pd;

    public RuleAddRecylerAdapter(Context context,
                                 Handler handler, int imageSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
        int margin = MyUtil.dip2px(context, 5.0F);
        relativeLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayoutParams.height = imageSize;
        relativeLayoutParams.width = imageSize;
        relativeLayoutParams.setMargins(0, margin, margin, 0);
        pd = new MyProgressDialog(context);
    }

    // 多条目核心代码：添加按钮为 -99，图片条目为 1
    @Override
    public int getItemViewType(int position) {
        // The type returned here comes back to onCreateContentView and onCompatCreateViewHolder,
        // which pick ViewHolder1 for -99 and ViewHolder for 1.
        UploadPicItem lf = list.get(position);
        return lf.isBtn() ? -99 : 1;
    }
    /**
     * Both types inflate the same layout; only the holder class differs.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // 这里创建Item的Content View，也就是Item中的内容区域的view
      return  viewType== 1?
              inflater.inflate(R.layout.upload_pic_item, null):
               inflater.inflate(R.layout.upload_pic_item, null);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // 返回ViewHolder
       return  viewType== 1?
                new ViewHolder(realContentView):
                new ViewHolder1(realContentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final UploadPicItem lf = list.get(position);
        // The add button hides the caption, upload and delete controls and shows the add
        // placeholder drawable; it returns early so none of the picture logic runs.
        if(  getItemViewType(position)==-99){
            ViewHolder1 holder1= (ViewHolder1)holder;
            holder1.icon_logo.setLayoutParams(relativeLayoutParams);
            holder1.ll_upload.setVisibility(View.GONE);
            holder1.ll_upload.setOnClickListener(null);
            holder1.title.setVisibility(View.GONE);
            holder1.ll_del.setVisibility(View.GONE);
            Glide
                    .with((Activity) context)
                    .load("http://www.ruleserver.example")
                    .centerCrop()
                    .placeholder(R.drawable.img_toadd2)
                    .into(holder1.icon_logo);
            holder1.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list.remove(position);
                        handler.sendEmptyMessage(-3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        final ViewHolder holder2=(ViewHolder)holder;
        holder2.icon_logo.setLayoutParams(relativeLayoutParams);
        if(isEdit){
            holder2.ll_del.setVisibility(View.VISIBLE);
        }else{
            holder2.ll_del.setVisibility(View.GONE);
        }
        holder2.title.setVisibility(View.VISIBLE);
        MyUtil.SystemOut("URLs.URL + lf.getSmallPic() ============================== "+"http://www.ruleserver.example"+lf.getSmallPic());
            if (!lf.isLocation())
            {

                ImageLoader.getInstance()
                        .displayImage("http://www.ruleserver.example" + lf.getSmallPic(),
                                holder2.icon_logo,
                                ilu.getDisplayImageOptions(0,
                                        R.drawable.img_photo, true));

            }else{
                   String imgPath=lf.getFilePathSource();
                if(imgPath==null||imgPath.length()<1)
                    imgPath=lf.getFilePath();

                ImageLoader.getInstance()
                        .displayImage("file://" +imgPath,
                                holder2.icon_logo,
                         ilu.getDisplayImageOptions(0,R.drawable.img_photo, true));
            }
        // Listener and visibility are reset first because holders are recycled; otherwise a failed
        // item's retry listener could stay on a reused row.
        holder2.ll_upload.setOnClickListener(null);
        holder2.ll_upload.setVisibility(View.VISIBLE);
        // Status 0 shows waiting. Status 1 shows uploading, or the percent once getProcess is
        // above 0. Status 2 shows uploaded and hides the retry area. Any other value shows failed.
        if (lf.getUpLoadStatus() == 0) {
            holder2.title.setText("等待上传");
        } else if (lf.getUpLoadStatus() ==1) {
            holder2.title.setText("上传中...");
            if (lf.getProcess() > 0)
                holder2.title.setText(lf.getProcess() + "%");
            else
                holder2.title.setText("上传中...");
        } else if (lf.getUpLoadStatus() ==2) {
            holder2.title.setText("上传成功");
            holder2.ll_upload.setVisibility(View.GONE);
        } else {
            holder2.title.setText("上传失败");
            // Retry puts the item back to waiting with its upload count at 0 and sends -4 to the
            // handler.
            holder2.ll_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lf.setUpLoadStatus((0));
                    lf.setUpCount(0);
                    handler.sendEmptyMessage(-4);
                }
            });
        }

        // Removes by the holder's current position rather than the bound one, which can be stale
        // after earlier removals: an item bound at 3 sits at 2 once item 1 is deleted.
        holder2.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An out-of-range index is caught and only logged.
                    list.remove(holder2.getAdapterPosition());
                    handler.sendEmptyMessage(-3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Taps anywhere on either holder's view are forwarded with the current adapter position, and
     * only while a listener is set.
     */
    @SuppressWarnings("unused")
    public void setonItemClick(SwipeMenuClick menuClick) {
        this.menuClick = menuClick;
    }

    private SwipeMenuClick menuClick;




    public interface  SwipeMenuClick {
        void onItemClick(View view, int position);
    }

    /**
     * Holder for the add-button item; it finds the same child views as ViewHolder because both use
     * the same layout.
     */
    private class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout ll_del;
        TextView title;
        LinearLayout ll_upload;
        ImageView icon_logo;

        ViewHolder1(View view) {
            super(view);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            ll_upload = (LinearLayout) view.findViewById(R.id.ll_upload);
            title = (TextView) view.findViewById(R.id.title);
            icon_logo= (ImageView) view.findViewById(R.id.icon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
           if (menuClick != null) menuClick.onItemClick(view, getAdapterPosition());
        }
    }
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_del;
        TextView title;
        LinearLayout ll_upload;
        ImageView icon_logo;

        ViewHolder(View view) {
            super(view);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            ll_upload = (LinearLayout) view.findViewById(R.id.ll_upload);
            title = (TextView) view.findViewById(R.id.title);
            icon_logo= (ImageView) view.findViewById(R.id.icon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (menuClick != null) menuClick.onItemClick(view, getAdapterPosition());
        }
    }
}
