/*
 * Holds one rule or attachment record with its images. The only logic sits in setImageList, which
 * keeps the image list non-null. The other four fields start as null.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条规章制度（/phone/companyRule/list.action），项目附件（/phone/projAttachment/list.action）也用它。
 * imageList 从不为 null，没有图片时是空列表。
 */
public class Rule implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;//标题
	private String updateTime;//发布/上传时间 yyyy-MM-dd HH:mm:ss
	private String userId;//上传者id
	private List<RuleImage> imageList = new ArrayList<RuleImage>();//图片

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<RuleImage> getImageList() {
		return imageList;
	}

	public void setImageList(List<RuleImage> imageList) {
		// Swaps null for a new empty list, so setImageList(null) leaves an empty ArrayList. A
		// non-null list is stored as given, so later changes to it show through this object.
		this.imageList = imageList == null ? new ArrayList<RuleImage>() : imageList;
	}
}
