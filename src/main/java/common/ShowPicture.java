/*
 * Full-screen activity that pages through a serialized list of picture items passed in its
 * starting intent, loading local files or remote images into zoomable views. onCreate reads the
 * "list", "type", "index" and "position" extras: type 1 selects each local item's source path,
 * index picks the first page, and a position of 0 or more shows a button that returns it as a
 * result. Page changes update the counter, the caption and the shared showIndex, which the
 * download button uses, as does a long press on a page. After a confirm dialog, saving copies the
 * image loader's disk-cache file for that picture into the download folder.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.tools.gui.ViewPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.belledor.om.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pic.UploadPicItem;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看页
 *
 */
public class ShowPicture extends Activity {


    /**
     * Bundle key for the pager's locked flag, which is read back in onCreate when there is saved
     * state.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    Activity activity;
    Context context;
    MyProgressDialog pd;
    LayoutInflater inflater;
    List<UploadPicItem> listImages = new ArrayList<UploadPicItem>();

    TextView showCount;
    TextView showText, showBtn;
    HackyViewPager vPager;

    ViewPagerAdapter viewPagerAdapter;

    ImageLoaderUtil ilu = new ImageLoaderUtil();
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 1 means local items use getFilePathSource instead of getFilePath, both for display and for
     * saving.
     */
    int type = 0;
    /**
     * −1 means no "position" extra was given, so the return button stays hidden.
     */
    int position = -1;

    /**
     * Index of the visible page. It is set from the "index" extra and then by onPageSelected, and
     * the download button reads it.
     */
    int showIndex = 0;

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int index) {
            showIndex = index;
            // The counter is 1-based: page index 2 of 5 shows "3/5".
            showCount.setText((index + 1) + "/" + listImages.size());
            // An empty name hides the caption. getName must not return null, or this line throws.
            if (listImages.get(index).getName().length() < 1) {
                showText.setVisibility(View.GONE);
            } else {
                showText.setVisibility(View.VISIBLE);
                showText.setText(listImages.get(index).getName());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen mode is set before super.onCreate and setContentView.
        MyUtil.setFullScreen(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Passes this class's simple name to ExitApplication before registering this instance
        // there.
        ExitApplication.getInstance().closeActivityByName(ShowPicture.class.getSimpleName());
        ExitApplication.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_picture);
        activity = this;
        context = this;
        pd = new MyProgressDialog(this);
        inflater = LayoutInflater.from(context);

        try {
            // Any exception in this block, such as a bad cast or an "index" outside the list, is
            // caught at the end and only printed, which leaves the screen partly set up.
            List<UploadPicItem> mList = (List<UploadPicItem>) getIntent()
                    .getSerializableExtra("list");
            if (mList != null) {
                listImages.addAll(mList);
                type = getIntent().getIntExtra("type", 0);

                showCount = (TextView) findViewById(R.id.showCount);
                showText = (TextView) findViewById(R.id.showText);
                showBtn = (TextView) findViewById(R.id.showBtn);
                // "index" is not range-checked. An index outside the list throws on the next line
                // and lands in the catch block.
                showIndex = getIntent().getIntExtra("index", 0);
                if (listImages.get(showIndex).getName().length() < 1) {
                    showText.setVisibility(View.GONE);
                } else {
                    showText.setVisibility(View.VISIBLE);
                    showText.setText(listImages.get(showIndex).getName());
                }
                vPager = (HackyViewPager) findViewById(R.id.vPager);
                showCount.setText((showIndex + 1) + "/" + listImages.size());

                // The counter is hidden when there is only one picture.
                if (listImages.size() > 1) {
                    showCount.setVisibility(View.VISIBLE);
                } else {
                    showCount.setVisibility(View.GONE);
                }

                vPager.setAdapter(new SamplePagerAdapter());
                // Restore any previous locked state on orientation change
                if (savedInstanceState != null) {
                    boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
                    ((HackyViewPager) vPager).setLocked(isLocked);
                }
                // The listener is attached after setCurrentItem, so the first page's counter and
                // caption come from the code above and not from onPageSelected.
                vPager.setCurrentItem(showIndex);
                vPager.setOnPageChangeListener(onPageChangeListener);

                findViewById(R.id.cancle).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                findViewById(R.id.downLoad).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guards against a showIndex beyond the list before saving.
                                if (showIndex < listImages.size()) {
                                    UploadPicItem photo = listImages.get(showIndex);
                                    showDown(photo);
                                }
                            }
                        });
                position = getIntent().getIntExtra("position", -1);
                if (position > -1) {
                    showBtn.setVisibility(View.VISIBLE);
                    showBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("position", position);
                            // The result code is the "requestCode" extra (default 0), and the
                            // result intent carries the chosen position.
                            setResult(getIntent().getIntExtra("requestCode", 0), intent);
                            finish();
                        }
                    });
                } else {
                    showBtn.setVisibility(View.GONE);
                }
            } else {
                MessageBox.paintToastLong(this, "无图片可显示");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        System.out.println("销毁-----------------");
        // Drops the image loader's in-memory bitmaps when the viewer closes.
        imageLoader.clearMemoryCache();
        super.onDestroy();
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return listImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page inflates its own layout. The second PhotoView, small, also gets the tap
            // listener but is never given an image here.
            View view = inflater.inflate(R.layout.show_picture_img, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.myImageView);
            photoView.setOnPhotoTapListener(new PhotoTapListener());
            PhotoView small = (PhotoView) view.findViewById(R.id.small);
            small.setOnPhotoTapListener(new PhotoTapListener());
            final RelativeLayout head_progressBar = (RelativeLayout) view
                    .findViewById(R.id.head_progressBar);
            final UploadPicItem photo = listImages.get(position);
            if (photo.isLocation()) {
                String path = photo.getFilePath();
                if (type == 1) {
                    path = photo.getFilePathSource();
                }
                MyUtil.SystemOut("本地" + path + "position  " + position);
                imageLoader.displayImage("file://" + path,
                        photoView,
                        ilu.getDisplayImageOptions(0, R.drawable.img_photo, true));
                head_progressBar.setVisibility(View.GONE);
            } else {
                String path = photo.getBigPic();
                MyUtil.SystemOut("网络" + path);
                // Remote images are fetched from a fixed host prefix joined with getBigPic().
                // showDown builds the same string, so it can find the same disk-cache entry.
                imageLoader.displayImage("http://www.pictures.example" + path,
                        photoView,
                        ilu.getDisplayImageOptions(0, R.drawable.img_photo, true),
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                                head_progressBar.setVisibility(View.GONE);

                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        },
                        new ImageLoadingProgressListener() {

                            @Override
                            public void onProgressUpdate(String imageUri, View view,
                                                         int current, int total) {

                            }
                        });
            }

            photoView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showDown(photo);

                    // Returning false leaves the long press unconsumed after the save dialog
                    // opens.
                    return false;
                }
            });
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because instantiateItem returns the page view itself, that same object is removed
            // here, and isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private void showDown(final UploadPicItem photo) {
        // On confirm, this rebuilds the exact URI used for display and looks it up in the loader's
        // disk cache. If the cached file exists, it is copied to MyConstant.downPic as mc_<current
        // millis>.jpg.
        pd.showDialog("保存图片到本地", true, new MyProgressDialog.DialogListener() {

            @Override
            public void onDialogClickListener(boolean confirm, String Msg) {

                if (confirm) {
                    try {
                        String locationPath = photo.getBigPic();
                        if (!photo.isLocation()) {
                            locationPath = "http://www.pictures.example" + locationPath;
                        } else {
                            locationPath = "file://" + (type == 1 ? photo.getFilePathSource()
                                    : photo.getFilePath());
                        }
                        // Only images the loader has written to disk under this URI can be saved.
                        // Otherwise a failure toast is shown.
                        File file = ImageLoader.getInstance().getDiskCache().get(locationPath);
                        if (file.exists()) {
                            File toFile = new File(MyConstant.downPic + "mc_"
                                    + System.currentTimeMillis() + ".jpg");
                            MyUtil.SystemOut(file.getPath());
                            MyUtil.copyfile(context, file, toFile, false);
                            // Success is reported only if the target file exists after the copy.
                            // Any exception is printed without a toast.
                            if (toFile.exists())
                                MessageBox.paintToastLong((Activity) context, "成功保存到："
                                        + toFile.getPath());
                        } else {
                            MessageBox.paintToastLong((Activity) context, "保存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * A tap on either PhotoView clears the image memory cache and then passes this class's simple
     * name to ExitApplication.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            x *= 100;
            y *= 100;
            imageLoader.clearMemoryCache();
            ExitApplication.getInstance().closeActivityByName(ShowPicture.class.getSimpleName());
        }
    }
}
