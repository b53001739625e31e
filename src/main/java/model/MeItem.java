/*
 * Menu-entry holder that, unlike the other beans, is not Serializable, so it cannot go into an
 * Intent as one.
 */
package model;

/**
 * 云办公菜单里的一项：图标、标题和角标数字(num 为 0 时不显示角标)。
 */
public class MeItem {

	private int id;
	private String title = "";
	private int iconResourceid;//图标 drawable id
	/**
	 * Starts at 0, so a new item shows no badge until a count is set.
	 */
	private int num = 0;//角标数字

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getIconResourceid() {
		return iconResourceid;
	}
	public void setIconResourceid(int iconResourceid) {
		this.iconResourceid = iconResourceid;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
}
