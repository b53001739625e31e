/*
 * Describes one progress entry, or one progress stage when only id and name are filled. All six
 * fields start as "" and are plain get/set pairs. A default instance, like the one ProjectHome
 * creates, therefore reads as an entry with empty name and content, not as null.
 */
package model;

import java.io.Serializable;

/**
 * 项目（任务）的一条进度：进度阶段名称、进度内容、发布人和发布时间。
 * 也用作进度阶段列表的条目（只有 id 和 name）。
 */
public class ProjectProgess implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String name = "";//进度阶段名称
	private String content = "";//进度内容
	/**
	 * createTime is the formatted timestamp, and createTimeDesc is a separate display form that
	 * must be set on its own.
	 */
	private String createTime = "";//yyyy-MM-dd HH:mm:ss
	private String createTimeDesc = "";
	private String userId = "";//发布人

	public ProjectProgess() {
	}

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTimeDesc() {
		return createTimeDesc;
	}

	public void setCreateTimeDesc(String createTimeDesc) {
		this.createTimeDesc = createTimeDesc;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
