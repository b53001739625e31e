/*
 * A plain holder whose image list starts empty, so images can be added to a new bucket directly.
 */
package com.belledor.om.pic;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册文件夹及其中的图片。
 */
public class ImageBucket {

	public String bucketName = "";//文件夹名
	public List<ImageItem> imageList = new ArrayList<ImageItem>();

	public List<ImageItem> getImageList() {
		return imageList;
	}
}
