/*
 * Builds a group avatar. It fetches up to nine member IDs of a Hyphenate group on a background
 * thread, adds the owner when fewer than nine come back, and loads each known member's avatar with
 * Glide. Each bitmap that arrives is appended on the UI thread to mBmps, and the whole list is
 * handed to the PuzzleView, so the composite is updated once per avatar. context must be an
 * Activity, because results are posted through runOnUiThread.
 */
package com.hyphenate.easeui.widget.custompic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PuzzleViewShow {

    /**
     * Order follows download completion, not member order, because each avatar loads on its own.
     */
    ArrayList<Bitmap> mBmps = new ArrayList<>();

    PuzzleView PuzzleView;
    Context context;

    public PuzzleViewShow(Context context) {
        this.context = context;
    }
    public void getGroupAvatar(PuzzleView PuzzleView,String owner, final String groupId, String groupName) {
        this.PuzzleView = PuzzleView;
        // Replacing the list before the fetch starts lets getBitMap tell stale callbacks apart by
        // reference.
        mBmps = new ArrayList<>();
        EaseUserUtils.SystemOut(groupName +" 群聊头像---------------" + groupId);
        final List<String> memberList = new ArrayList<>();
        // fetchGroupMembers is called synchronously and can throw HyphenateException, so it runs
        // on its own thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                        String cursor = "";
                        // An empty cursor requests the first page. The page size 9 matches
                        // PuzzleLayout.max(), and no further pages are fetched.
                        EMCursorResult<String> messageEaseCursorResult = EMClient.getInstance().groupManager().fetchGroupMembers(groupId, cursor, 9);
                            if (messageEaseCursorResult != null) {
                                memberList.addAll(messageEaseCursorResult.getData());
                                // When nine members are fetched the owner is left out, which keeps
                                // the total within the nine-tile layout.
                                if(memberList.size()<9){
                                    memberList.add(owner);
                                }

                                for (int i = 0; i < memberList.size(); i++) {
                                    EaseUser userInfo = EaseUserUtils.getUserInfo(memberList.get(i));
                                    //还不认识的成员没有头像，跳过
                                    if (userInfo != null) {
                                        // getBitMap only schedules the load and returns at once,
                                        // so this loop finishes before any avatar arrives.
                                        getBitMap(userInfo.getAvatar());
                                    }
                                }
                            }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Downloads an image into Glide's disk cache on a worker thread, then decodes the file and
     * appends it to the current mBmps. onPostExecute already runs on the UI thread, so the
     * runOnUiThread inside it executes right away.
     */
    private class getImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        private final Context context;

        public getImageCacheAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {

            String imgUrl = params[0];
            FutureTarget<File> future = null;
            File file = null;

            try {
                // Integer.MIN_VALUE is Glide's original-size marker, so the file is fetched at
                // full resolution.
                future = Glide.with(context)
                        .load(imgUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

                // get() blocks the worker thread until the download ends. Any failure lands in the
                // catch and yields null, which onPostExecute ignores.
                file = future.get();
            } catch (Exception e) {
                // 下载失败时返回 null
            }
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            if (result != null) {
                String path = result.getPath();
                EaseUserUtils.SystemOut("path:" + path);
                // decodeFile returns null for an unreadable or non-image file, and such results
                // are skipped.
                final Bitmap bmp = BitmapFactory.decodeFile(path);
                if (bmp != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBmps.add(bmp);
                            PuzzleView.setImageBitmaps(mBmps);
                        }
                    });

                }
            }
        }
    }


    private void getBitMap(final String url) {
        // Captures the list that is current at call time, so the callback can compare it with
        // mBmps after a newer getGroupAvatar call.
        final ArrayList<Bitmap> bmps = mBmps;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Glide's into() has to be invoked on the main thread, hence the hop from the
                // member-fetch thread.
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // mBmps is only touched on the UI thread, so appends need
                                        // no locking; each call starts a fresh list, and bitmaps
                                        // from an earlier call are dropped.
                                        if (bmps != mBmps) {
                                            return;
                                        }
                                        bmps.add(resource);
                                        // Passes the whole accumulated list each time rather than
                                        // only the new bitmap.
                                        PuzzleView.setImageBitmaps(bmps);
                                    }
                                });
                            }
                        });
            }
        });

    }


}
