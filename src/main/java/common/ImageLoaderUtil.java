/*
 * Builds Universal Image Loader display options. One shared builder sets the placeholder for
 * loading, empty and failed loads, memory caching, optional disk caching, EXIF rotation and
 * optional rounded corners; the two public methods then add a bitmap format before building.
 */
package common;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal Image Loader 的显示参数
 */
public class ImageLoaderUtil {

	/**
	 * @param roundPx    圆角像素，0 为直角
	 * @param defaultImg 加载中、地址为空、失败时显示的图（drawable 或 color）
	 * @param cacheOnDisk 是否缓存到磁盘（保存大图时从磁盘缓存取文件）
	 */
	public DisplayImageOptions getDisplayImageOptions(int roundPx, int defaultImg, boolean cacheOnDisk) {
		// ARGB_8888 keeps full colour and alpha at four bytes per pixel.
		return getBuilder(roundPx, defaultImg, cacheOnDisk)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
	}

	/**
	 * 同上，用 RGB_565 并按控件大小缩小，适合大量缩略图
	 */
	public DisplayImageOptions getDisplayImageOptionsRGB_565(int roundPx, int defaultImg, boolean cacheOnDisk) {
		// RGB_565 halves the memory at two bytes per pixel with no alpha; EXACTLY decodes down to
		// the target view's size.
		return getBuilder(roundPx, defaultImg, cacheOnDisk)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	private DisplayImageOptions.Builder getBuilder(int roundPx, int defaultImg, boolean cacheOnDisk) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImg)
				.showImageForEmptyUri(defaultImg)
				.showImageOnFail(defaultImg)
				.cacheInMemory(true)
				.cacheOnDisk(cacheOnDisk)
				.considerExifParams(true);
		// Only a positive radius installs the rounded displayer; 0 or a negative value keeps the
		// default displayer.
		if (roundPx > 0) {
			builder.displayer(new RoundedBitmapDisplayer(roundPx));
		}
		return builder;
	}
}
