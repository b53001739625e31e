/*
 * Serializable bean for one comment or related-to-me entry; every String starts null and the two
 * ints start at 0, with no checks in the setters.
 */
package model;

import java.io.Serializable;

/**
 * A comment on a work report (/phone/comment/*). newId is the id of the commented report,
 * targetId/targetName the user replied to. In the related-to-me list type is 0 @, 1 reply, 2 like,
 * record the text of the report and recordType 1 daily report, 2 project update (with progress).
 */
public class CommentUserActive implements Serializable{

	/**
	 * Fixed version id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Compare with Active.getId to find the report this comment belongs to.
	 */
	private String newId;
	private String userId;
	private String name;
	private String photo;
	private String smallPhoto;
	private String targetId;
	private String targetName;
	private String content;
	/**
	 * Display text for the time, stored as given; nothing here derives it from a timestamp.
	 */
	private String timeDesc;
	/**
	 * Defaults to 0, so an entry whose type is never set reads as an @ mention.
	 */
	private int type;
	private String record;
	/**
	 * Defaults to 0, which is neither 1 nor 2, so an unset record type matches no report kind.
	 */
	private int recordType;
	/**
	 * Kept as a String, so any number in it must be parsed by the caller.
	 */
	private String progress;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNewId() {
		return newId;
	}
	public void setNewId(String newId) {
		this.newId = newId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getSmallPhoto() {
		return smallPhoto;
	}
	public void setSmallPhoto(String smallPhoto) {
		this.smallPhoto = smallPhoto;
	}
	public String getTargetId() {
		return targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	public String getTargetName() {
		return targetName;
	}
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTimeDesc() {
		return timeDesc;
	}
	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public int getRecordType() {
		return recordType;
	}
	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
}
