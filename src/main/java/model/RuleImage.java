/*
 * Holds the paths for one image as four independent strings, all null until set. Which fields are
 * filled depends on where the image comes from, so readers check imagePath or path for null before
 * using it. No method here joins a path with a server address.
 */
package model;

import java.io.Serializable;

/**
 * 规章制度、附件或签到的一张图片。规章制度的图片给出 imageId/imagePath，
 * 附件和签到的图片给出 path（原图）与 thumbnailPath（缩略图）。路径是相对路径，显示时拼接服务器地址。
 */
public class RuleImage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageId;//图片id
	private String imagePath;//规章制度图片路径
	private String path;//原图路径
	private String thumbnailPath;//缩略图路径

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}
}
