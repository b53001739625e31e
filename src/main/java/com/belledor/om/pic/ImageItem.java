package com.belledor.om.pic;

import java.io.Serializable;

/**
 * 相册里的一张图片：原图路径、缩略图路径、加入相册的时间(秒)和是否选中。
 * Put into the result Bundle of MorePicActivity, so it is Serializable.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imagePath;//原图路径
	public String thumbnailPath;//缩略图路径，没有时为 null
	public long time;//加入时间，用于从新到旧排序
	/**
	 * Starts unchecked; being a field, the selection travels with the item when it is serialized.
	 */
	private boolean check = false;//是否选中

	public String getImagePath() {
		return imagePath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
