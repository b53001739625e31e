/*
 * Stores no bitmaps; it holds only an empty constructor and a callback that passes a bitmap to an
 * ImageView.
 */
package com.belledor.om.pic;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 相册缩略图缓存。MorePicAdapter 只建一个实例、定义一个 ImageCallback；它的缩略图由 UniversalImageLoader 显示，
 * 不经过这里。
 */
public class BitmapCache {

	public BitmapCache() {
	}

	public interface ImageCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
