/*
 * Decodes bitmaps from a file path, a File or a raw resource, and sets bitmaps, drawables or
 * resource ids as the background of an ImageView. Both decode paths build their settings with
 * getOptions, so they share one pixel format and sampling rule. Each then passes the bitmap
 * through MyUtil.toWeakReference and casts the result back before returning it. Each constructor
 * calls MyUtil.initCacheDir and needs a non-null activity, because the log tag is built from its
 * class name.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;

/**
 * 处理图片公共类
 * 
 */
public class ImageUtil {
	ImageView imageView;
	Context context;
	Activity activity;
	String TAG = ImageUtil.class.getSimpleName();

	public ImageUtil(Activity activity, Context context) {
		imageView = imageView;
		this.activity = activity;
		this.context = context;
		// The tag reads as ActivityName/ImageUtil, so log lines show which screen used the helper.
		TAG =activity.getClass().getSimpleName()+"/"+ ImageUtil.class.getSimpleName();
		MyUtil.initCacheDir();
	}

	public ImageUtil(Activity activity, Context context, ImageView imageView,
			boolean clean) {
		this.imageView = imageView;
		this.activity = activity;
		this.context = context;
		TAG =activity.getClass().getSimpleName()+"/"+ ImageUtil.class.getSimpleName();
		MyUtil.initCacheDir();
	}

	/**
	 * Decodes with getOptions: an inSampleSize of 4 on a 1000x800 image gives 250x200, a sixteenth
	 * of the pixels.
	 */
	public Bitmap getBitmapByFilePath(String pathName, int inSampleSize) {
		Options options = getOptions(inSampleSize);
		Bitmap Bitmap = BitmapFactory.decodeFile(pathName, options);
		Bitmap= (Bitmap) MyUtil.toWeakReference(Bitmap);
		return Bitmap;
	}

	public Bitmap getBitmapByFilePath(File file, int inSampleSize) {
		return getBitmapByFilePath(file.getAbsolutePath(), inSampleSize);
	}

	public Bitmap getBitmapByFilePath(int resId, int inSampleSize) {
		Options options = getOptions(inSampleSize);
		// The resource is read as a raw stream, so resId must name something
		// Resources.openRawResource can open.
		Bitmap Bitmap = BitmapFactory.decodeStream(context.getResources()
				.openRawResource(resId), null, options);
		Bitmap= (Bitmap) MyUtil.toWeakReference(Bitmap);
		return Bitmap;
	}

	public BitmapDrawable bitmapToDrawable(Bitmap bg) {
		BitmapDrawable BitmapDrawable = new BitmapDrawable(bg);
		return BitmapDrawable;
	}

	public void setBackgroundByDrawable(ImageView iv, BitmapDrawable db) {
		iv.setBackgroundDrawable(db);
	}

	public void setBackgroundByDrawable(ImageView iv, int res) {
		iv.setBackgroundDrawable(context.getResources().getDrawable(res));
	}

	public void setBackgroundByDrawable(ImageView iv, Bitmap db) {
		iv.setBackgroundDrawable(bitmapToDrawable(db));
	}
	private static final float TARGET_HEAP_UTILIZATION = 0.75f; 
	private static final int CWJ_HEAP_SIZE = 6* 1024 * 1024 ;  
	public void SettingHeap() {  
	}

	/**
	 * Builds the decode options for both loaders. RGB_565 stores 2 bytes per pixel instead of the
	 * 4 of ARGB_8888, so a 1000x800 image takes about 1.6 MB rather than 3.2 MB.
	 */
	private Options getOptions(int inSampleSize) {
		Options options = new Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// Values of 1 or less keep the default sample size of 1, which decodes at full size.
		if (inSampleSize > 1) {
			options.inSampleSize = inSampleSize;
		}
		System.out.println("宽高缩放：" + inSampleSize);
		return options;
	}
}
