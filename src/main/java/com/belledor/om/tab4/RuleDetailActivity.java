/*
 * Shows one rule, or an annex when the "isRule" extra is false, as a title plus a vertical list of
 * remote images. initTop reads the serialized "rule" extra, sets the title and gives admins an
 * edit button. initView reads "isRule" and inflates one image row per entry of the rule's image
 * list. initView reads rule, which is only assigned in initTop, so initTop must already have run.
 * Tapping an image opens a full-screen preview of the whole list at that position.
 */
package com.belledor.om.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.activity.CreateAnnexActivity;

import common.ImageLoaderUtil;
import common.MessageBox;
import common.ShowPicture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.Rule;
import model.RuleImage;

import pic.UploadPicItem;

public class RuleDetailActivity extends BaseActivity {
    /**
     * Comes from the "rule" extra; initTop replaces a missing or unreadable extra with an empty
     * Rule.
     */
    Rule rule;
    @BindView(R.id.ll_showPic)
    LinearLayout ll_showPic;
    /**
     * Defaults to true and is overwritten from the intent in initView. The edit click handler
     * reads it at click time, so it sees the value from initView.
     */
    private boolean isRule = true;

    @Override
    protected int setLayout() {
        return R.layout.rule_detail;
    }

    @Override
    protected String setUmengTitle() {
        // Also serves as the fallback window title when no rule was passed.
        return "制度详情";
    }

    @Override
    protected void initTop() {
        try {
            // A wrong extra type fails the cast and is only printed, leaving rule null for the
            // fallback below.
            rule = (Rule) getIntent().getSerializableExtra("rule");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rule == null){
            rule = new Rule();
            setTitle(setUmengTitle());
        }else {
            setTitle(rule.getName());
        }
        // Non-admins get an INVISIBLE button rather than GONE, so the title bar layout keeps its
        // space.
        if (loginUser.isAdmin()) {
            btn_right.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("编辑");
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isRule) {
                        Intent intent = new Intent(mContext, RuleAddActivity.class);
                        intent.putExtra("rule", rule);
                        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the
                        // editor, so the editor replies straight to whoever opened this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        // Finishing removes this now-stale detail screen, so going back from the
                        // editor skips it.
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, CreateAnnexActivity.class);
                        intent.putExtra("rule", rule);
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            btn_right.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Read here rather than in initTop. It selects both the image path getter below and the
        // screen the edit button opens.
        isRule = getIntent().getBooleanExtra("isRule", true);
        // Clears earlier rows so that running this again does not duplicate images.
        ll_showPic.removeAllViews();
        ImageLoaderUtil ilu = new ImageLoaderUtil();
        // One list is shared by every click listener. Because taps happen after the loop, each
        // listener sees every item and uses its own index to pick the start position.
        final List<UploadPicItem> picItems = new ArrayList<>();
        // With an empty image list no rows are added, and the container keeps the visibility it
        // has in the layout.
        for (int i = 0; i < rule.getImageList().size(); i++) {
            View goods_show_pic = View.inflate(this, R.layout.rule_item_pic, null);
            ll_showPic.addView(goods_show_pic);
            ImageView iv = (ImageView) goods_show_pic.findViewById(R.id.iv);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            // The full URL is a fixed host prefix plus the image's relative path. Each list
            // element is cast to RuleImage, and isRule picks getImagePath or getPath.
            ImageLoader.getInstance().displayImage("http://www.service.example" + (isRule ? ((RuleImage) rule.getImageList().get(i)).getImagePath() : ((RuleImage) rule.getImageList().get(i)).getPath()), iv, ilu.getDisplayImageOptions(0, R.color.transparent2, false));
            final UploadPicItem uploadPicItem = new UploadPicItem();
            // The big and small preview entries get the same path, so the preview loads one image
            // for both.
            uploadPicItem.setBigPic(isRule ? ((RuleImage) rule.getImageList().get(i)).getImagePath() : ((RuleImage) rule.getImageList().get(i)).getPath());
            uploadPicItem.setSmallPic(isRule ? ((RuleImage) rule.getImageList().get(i)).getImagePath() : ((RuleImage) rule.getImageList().get(i)).getPath());
            uploadPicItem.setLocation(false);
            picItems.add(uploadPicItem);
            // The container is shown only once at least one image exists.
            if (i == 0){
                ll_showPic.setVisibility(View.VISIBLE);
            }
            //预览
            final int finalI = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RuleDetailActivity.this, ShowPicture.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) picItems);
                    intent.putExtras(bundle);
                    intent.putExtra("index", finalI);
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Every message re-enables the right button. Only what == -2 shows a toast, using msg.obj as
     * its text.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message androidMsg) {
            btn_right.setEnabled(true);
            switch (androidMsg.what) {
                case -2:
                    MessageBox.paintToast(RuleDetailActivity.this, (String) androidMsg.obj);
                    break;
                default:
                    break;
            }
        }
    };


}
