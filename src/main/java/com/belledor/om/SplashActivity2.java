/*
 * Loads five remote images with Glide and shows them together in a PuzzleView, refreshing the view
 * each time an image arrives. onCreate starts the loads through getBitmaps. Each Glide callback
 * appends its bitmap to the shared mBmps list and posts message -1, and the handler then passes
 * the whole list to the view.
 */
package com.belledor.om;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.easeui.widget.custompic.PuzzleView;

import common.MyUtil;

import java.util.ArrayList;

public class SplashActivity2 extends Activity{
    PuzzleView puzzleView;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs on
     * the UI thread; only message -1 is acted on.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -1:puzzleView.setImageBitmaps(mBmps);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    ArrayList<Bitmap> mBmps = new ArrayList<Bitmap>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(setLayout());

        MyUtil.updateWindowBar(this, this); //部分设置主题暂时无法替换的窗口颜色
        // Only starts the loads; bitmaps are added to mBmps later through onResourceReady.
        getBitmaps();
        puzzleView = (PuzzleView) findViewById(R.id.puzzleView);

        // At this point the list holds only the images already delivered; the rest reach the view
        // through the handler.
        puzzleView.setImageBitmaps(mBmps);
    }

    protected int setLayout() {
        return R.layout.custom_pic;
    }

    private final int sleepTime = 1500;


    private ArrayList<Bitmap> getBitmaps() {
        String url1 = "http://203.0.113.10:8080/upload/user/1/1497493969072_small.jpg";
        String url2 = "http://203.0.113.10:8080/upload/user/17/1498469267033_small.jpg";
        String url4 = "http://203.0.113.10:8080/upload/user/4/1497494882669_small.jpg";
        String url5 = "http://203.0.113.10:8080/upload/user/5/1497428338053_small.jpg";
        String url6 = "http://203.0.113.10:8080/upload/user/16/1497514854934_small.jpg";

        // The list fills in the order the loads finish, which need not match this call order.
        getBitMap(url1);getBitMap(url2);getBitMap(url4);
        getBitMap(url5);getBitMap(url6);

        return mBmps;
    }

    public void getBitMap(String url){
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Each arrival grows the shared list by one, and the message makes the view redraw
                // with every image so far.
                mBmps.add(resource);
                handler.sendEmptyMessage(-1);
            }
        });
    }
}
