/*
 * Shrinks an image file in two stages. compressImageFromFile decodes it with a sample factor
 * chosen so the long side nears 480 or 800 pixels. startCompress then picks a JPEG quality from
 * that factor, and saveMyBitmap writes the result into a cache folder. The factor passes between
 * steps through the beCur field, so the decode must run before the quality is chosen, and calls on
 * one instance running at once would share it.
 */
package net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import common.MyConstant;
import common.MyUtil;

import java.io.File;
import java.io.FileOutputStream;

public class ImgCompress {

	/**
	 * Sample factor from the most recent decode, starting at 1; startCompress reads it right after
	 * compressImageFromFile sets it.
	 */
	int beCur = 1;

	public ImgCompress() {

	}

	public File startCompress(File f, String fileName, float filesize) { // fileName
																			// 文件名称（saveMyBitmap）
		Bitmap image = compressImageFromFile(f.getPath());// 获取原图比例经过缩小后的图片。
		int quality;
		// Images shrunk more in pixels get a higher JPEG quality: factor 10 or more gives 98, 7 to
		// 9 gives 95, 5 or 6 gives 90, 3 or 4 gives 85, 2 gives 80, and 1 gives 75.
		if (beCur >= 10)
			quality = 98;
		else if (beCur >= 7)
			quality = 95;
		else if (beCur >= 5)
			quality = 90;
		else if (beCur >= 3)
			quality = 85;
		else if (beCur > 1)
			quality = 80;
		else
			quality = 75;
		MyUtil.SystemOut("beCur:" + beCur + "quality:" + quality);
		return saveMyBitmap(image, fileName, quality);// 压缩比例，生成压缩后的图片
	}

	private Bitmap compressImageFromFile(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// This first decode reads only the width and height into newOpts and allocates no pixels.
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		BitmapFactory.decodeFile(srcPath, newOpts);

		// Cleared so the second decodeFile call returns a real bitmap instead of bounds only.
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;
		float ww = 480f;

		int be = 1;// be=1表示不缩放
		// Landscape 2000x1000 gives (int)(2000/480) = 4; portrait 1000x3000 gives (int)(3000/800)
		// = 3. A square image matches neither branch and keeps factor 1 whatever its size.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps the factor at least 1, the value meaning no downsampling.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		newOpts.inPurgeable = true;
		newOpts.inInputShareable = true;
		MyUtil.SystemOut("be" + be);
		// Records the factor for startCompress's quality choice.
		beCur = be;
		// decodeFile returns null if the file cannot be decoded. compress then throws inside
		// saveMyBitmap's try block, and saveMyBitmap returns null.
		return  BitmapFactory.decodeFile(srcPath, newOpts);// 压缩好比例大小后再进行质量压缩
	}

	/**
	 * position is the JPEG quality (0 to 100) and bitName the file name under the cache folder.
	 */
	private File saveMyBitmap(Bitmap mBitmap, String bitName, int position) {
		File cacheFile = null;
		MyUtil.SystemOut(position + "保存图片"
				+ MyConstant.WHOLESALE_CONV + "cache/" + bitName);
		File f = new File(MyConstant.WHOLESALE_CONV + "cache/"
				+ bitName);
		cacheFile = (File) MyUtil.toSoftReference(f);
		// Creates any missing parent folders so the output stream below can open the file.
		if (!cacheFile.getParentFile().exists()) {
			cacheFile.getParentFile().mkdirs();
		}
		try {
			// A failure here is ignored because FileOutputStream creates the file itself when it
			// is missing.
			cacheFile.createNewFile();
		} catch (Exception e1) {
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(cacheFile);
			// A quality below 1 becomes 100; startCompress always passes 75 to 98, so this branch
			// is not taken from there.
			if (position < 1)
				position = 100;

			mBitmap.compress(Bitmap.CompressFormat.JPEG, position, fOut);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Flush and close errors are swallowed, and the file is returned even if they fail.
		try {
			fOut.flush();
		} catch (Exception e) {
		}
		try {
			fOut.close();
		} catch (Exception e) {
		}
		return cacheFile;
	}
}
