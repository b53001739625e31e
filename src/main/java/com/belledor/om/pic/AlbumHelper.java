/*
 * Reads the images in external storage from MediaStore, pairs each with its thumbnail path and
 * groups them by bucket id into ImageBucket objects. A caller gets the shared instance with
 * getHelper, calls init with a Context to obtain the ContentResolver, then calls
 * getImagesBucketList. The grouping stays in bucketList between calls and is rebuilt only on
 * refresh or when no build has completed yet.
 */
package com.belledor.om.pic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import common.MyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 读取手机相册：从 MediaStore 查出全部图片，按所在文件夹分组成 ImageBucket。
 * 结果缓存在单例里，getImagesBucketList(true) 时重新读取。
 */
public class AlbumHelper {

	private static AlbumHelper instance;
	private ContentResolver cr;
	/**
	 * Keyed by bucket id. LinkedHashMap keeps buckets in the order their first image was read, so
	 * with the newest-first query the folder holding the newest image comes first.
	 */
	private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	/**
	 * Set only after the query loop finishes without an exception. A failed build, or one skipped
	 * for lack of a resolver, is retried on the next call.
	 */
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * Only the first Context's resolver is kept; later calls change nothing.
	 */
	public void init(Context context) {
		if (cr == null) {
			cr = context.getContentResolver();
		}
	}

	/**
	 * @param refresh true 重新读取相册，false 有缓存时直接返回
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		// Returns a new list on each call, so callers can reorder it without touching the cached
		// map. The ImageBucket objects themselves are the cached ones.
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	// 图片ID -> 缩略图路径
	private HashMap<String, String> getThumbnails() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = null;
		try {
			String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
			cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String imageId = cursor.getString(0);
					String path = cursor.getString(1);
					if (!TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(path)) {
						// If several thumbnail rows share an image id, the last one read wins.
						thumbnails.put(imageId, path);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return thumbnails;
	}

	private void buildImagesBucketList() {
		// Cleared first so that a refresh does not append to old buckets. With no resolver, the
		// result is an empty list.
		bucketList.clear();
		if (cr == null) {
			return;
		}
		HashMap<String, String> thumbnails = getThumbnails();
		Cursor cursor = null;
		try {
			String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
					MediaStore.Images.Media.DATE_ADDED};
			cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String id = cursor.getString(0);
					String path = cursor.getString(1);
					String bucketId = cursor.getString(2);
					String bucketName = cursor.getString(3);
					long time = cursor.getLong(4);
					// Rows whose file no longer exists on disk are dropped.
					if (TextUtils.isEmpty(path) || !new File(path).exists()) {
						continue;
					}
					if (bucketId == null) {
						bucketId = "";
					}
					// Example: newest-first rows in folders A, B, A give bucket A with two images,
					// then bucket B with one. A's name comes from its first row.
					ImageBucket bucket = bucketList.get(bucketId);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = bucketName == null ? "" : bucketName;
						bucketList.put(bucketId, bucket);
					}
					ImageItem imageItem = new ImageItem();
					imageItem.imagePath = path;
					imageItem.thumbnailPath = thumbnails.get(id);
					imageItem.time = time;
					bucket.imageList.add(imageItem);
				}
			}
			hasBuildImagesBucketList = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		MyUtil.SystemOut("相册文件夹数量：" + bucketList.size());
	}
}
