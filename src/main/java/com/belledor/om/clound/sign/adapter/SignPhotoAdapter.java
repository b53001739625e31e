/*
 * Supplies square photo cells for a grid of RuleImage entries. Each cell's side is worked out once
 * in the constructor from the screen width for three columns. Each image is loaded through Glide
 * from a fixed host plus the entry's path. Tapping any cell turns the whole list into
 * UploadPicItem entries and opens ShowPicture at the tapped index.
 */
package com.belledor.om.clound.sign.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;

import common.MyUtil;
import common.ShowPicture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.RuleImage;

import pic.UploadPicItem;

public class SignPhotoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RuleImage> list;
    private int columns = 3;
    private int widthPic;

    public SignPhotoAdapter(Context context, List<RuleImage> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Side length = (screen width − 10dp × (columns + 4)) / columns − 10dp. At density 3 (10dp
        // = 30px) on a 1080px screen: (1080 − 210) / 3 − 30 = 290 − 30 = 260px.
        widthPic = (MyUtil.getScreenWidth(context) - MyUtil.dip2px(context, 10) * (columns + 4))
                / columns - MyUtil.dip2px(context, 10);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHoder;
        // A new cell is inflated and sized once, and its holder is stored in the tag. A recycled
        // view keeps its size and only has its image and listener replaced.
        if (convertView == null) {
            viewHoder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_photo, null);
            viewHoder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
            viewHoder.img_photo.getLayoutParams().width = widthPic;
            viewHoder.img_photo.getLayoutParams().height = widthPic;
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHolder) convertView.getTag();
        }
        RuleImage ruleImage = (RuleImage) getItem(position);
        // The URL is the host string directly followed by the stored path. The placeholder shows
        // until the image arrives, then fades in over 1500 ms, centre-cropped to the square.
        Glide.with(context)
                .load("http://www.server.example"+ruleImage.getPath()).centerCrop()
                .placeholder(R.drawable.img_photo2)
                .crossFade(1500)
                .into(viewHoder.img_photo);
        // The listener is set again on every getView so it captures this call's position, not the
        // one from the view's earlier use.
        viewHoder.img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<UploadPicItem> picItems=new ArrayList<UploadPicItem>();
                // The list is rebuilt on each tap from the full image list: path becomes the big
                // picture, thumbnailPath the small one, and the location flag is always false.
                for (int i = 0; i < list.size(); i++) {
                    UploadPicItem uploadPicItem=new UploadPicItem();
                    uploadPicItem.setBigPic(list.get(i).getPath());
                    uploadPicItem.setSmallPic(list.get(i).getThumbnailPath());
                    uploadPicItem.setLocation(false);
                    picItems.add(uploadPicItem);
                }
                Intent intent = new Intent(context, ShowPicture.class);
                Bundle bundle = new Bundle();
                // The list goes under the key "list" and the tapped position under "index"; the
                // cast holds because the list built above is an ArrayList.
                bundle.putSerializable("list", (Serializable) picItems);
                intent.putExtras(bundle);
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        public ImageView img_photo;
    }
}
