/*
 * Tracks incremental paging for a list: rows loaded before the current request, the running total,
 * the page size, and whether a load is in flight. Callers call startBlnLoading before a request,
 * setIntPageSizeNow with the rows it returned, then endBlnLoading. isBlnLoading then says whether
 * another page may be fetched. iniPage resets all of this for a reload from the first page.
 */
package net;

import common.MyUtil;

import java.io.Serializable;

/**
 * 分页类，处理分页信息
 * 
 */
public class MyPage  implements Serializable{

	int intLastSize = 0;// 上次加载条数
	boolean isSuccess = true;// 上次加载是否成功加载
	int intCurrentSize = 0;// 当前加载条数
	/**
	 * true means idle and false means a request is running, the reverse of what the name suggests.
	 */
	public boolean blnLoading = true;// 是否结束本次加载

	int intPageSize = 10;// 列表一次加载长度
	int intPageSizeNow = 0;// 实际加载长度

	boolean isFirstLoading = true;

	public MyPage() {
	}

	public void iniPage() {
		intLastSize = 0;
		intCurrentSize = 0;
		blnLoading = true;
		isSuccess = true;
		isFirstLoading = true;
	}

	/**
	 * 开始刷新 调用时机，开始刷新前调用
	 */
	public void startBlnLoading() {
		// Snapshots the total so the size of the coming page can be measured as current minus
		// last.
		intLastSize = intCurrentSize;
		// Marked failed until setIntPageSizeNow reports rows. If the request fails and that call
		// never happens, isBlnLoading keeps allowing a retry.
		isSuccess = false;
		blnLoading = false;
	}

	/**
	 * 结束上次刷新 调用时机，结束成功后调用
	 */
	public void endBlnLoading() {// 结束上次刷新
		blnLoading = true;
		// 打印信息
		this.showMsg();
	}

	public boolean isEndLoading() {
		// 返回实际加载状态，该状态在加载状态下为false
		return blnLoading;
	}

	public boolean isBlnLoading() {// 是否允许加载下一页

		// With page size 10 and last 20: a total of 30 is a full page, so the next page is allowed
		// once idle. A total of 25 is a short page, meaning the end was reached, so another fetch
		// is allowed only if the last load failed.
		return blnLoading && (!isLastPageComplete() || !isSuccess);
	}

	public boolean isLastPageComplete() {// 上一页加载是否完成
		// A page of 0 new rows also counts as complete.
		return (intCurrentSize - intLastSize) < intPageSize;
	}

	/**
	 * Overwrites the total directly and leaves isSuccess unchanged, unlike setIntPageSizeNow.
	 */
	public void setIntCurrentSize(int intCurrentSize) {
		this.intCurrentSize = intCurrentSize;
	}

	public int getIntPageSize() {
		return intPageSize;
	}

	public void setIntPageSize(int intPageSize) {
		this.intPageSize = intPageSize;
	}

	public int getIntCurrentSize() {
		return this.intCurrentSize;
	}

	public int getIntPageSizeNow() {
		return intPageSizeNow;
	}

	/**
	 * Adds to the running total rather than replacing it, for example 20 plus 10 returned gives
	 * 30. Calling this twice for one request counts the rows twice.
	 */
	public void setIntPageSizeNow(int intPageSizeNow) {
		this.isSuccess = true;
		this.intPageSizeNow = intPageSizeNow;
		intCurrentSize += intPageSizeNow;
		MyUtil.SystemOut("查询返回条数：" + intPageSizeNow);
	}

	public void showMsg() {
		MyUtil.SystemOut("----------------------------------");
		MyUtil.SystemOut("上一次条数" + intLastSize);
		MyUtil.SystemOut("当前条数" + this.intCurrentSize);
		MyUtil.SystemOut("实际加载长度" + intPageSizeNow + "/预加载长度" + intPageSize);
		String msg0 = blnLoading ? "加载结束" : "加载中";
		msg0 += "----" + "->";
		String msg1 = this.isLastPageComplete() ? "已是最后一页" : "还有一页";
		msg1 += "----" + "->";
		MyUtil.SystemOut(msg0 + msg1 + (isBlnLoading() ? "允许下一页" : "不允许下一页"));
		MyUtil.SystemOut("----------------------------------");
	}

	public int getIntLastSize() {
		return intLastSize;
	}

	public void setIntLastSize(int intLastSize) {
		this.intLastSize = intLastSize;
	}

	/**
	 * Logs each time it returns true. Only iniPage and setFirstLoading change the flag, so the
	 * caller must clear it after the first page.
	 */
	public boolean isFirstLoading() {
		if(isFirstLoading)
			MyUtil.SystemOut("----------从第一页加载，清理旧数据-------");
		return isFirstLoading;
	}

	public void setFirstLoading(boolean isFirstLoading) {
		this.isFirstLoading = isFirstLoading;
	}

	public void setBlnLoading(boolean blnLoading) {
		this.blnLoading = blnLoading;
	}
}
