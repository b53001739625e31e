/*
 * Tracks paging state for a list loaded in fixed-size pages. Callers reset with iniPage and call
 * startBlnLoading before a request. They then add the count received with setIntPageSizeNow and
 * call endBlnLoading. After that, isBlnLoading tells whether another page may be requested.
 * blnLoading is true whenever no load is in progress.
 */
package common;

public class MyPageOld {
	int intLastSize = 0;// 上一页个数
	int intCurrentSize = 0;// 当前个数
	boolean blnLoading = true;
	/**
	 * Expected page size; a page that returns fewer items than this marks the end.
	 */
	int intPageSize = 15;// 每页读取个数
	int intPageSizeNow = 0;// 当前读取个数
	boolean isFirstLoading = true;

	/**
	 * 重置分页状态
	 */
	public void iniPage() {
		// The reset leaves intPageSize and intPageSizeNow unchanged.
		intLastSize = 0;// 上一页个数
		intCurrentSize = 0;// 个数
		// Right after a reset both sizes are 0 and 0 - 0 < 15, so isBlnLoading is false until a
		// page has been counted.
		blnLoading = true;
		isFirstLoading = true;
	}
	
	/**
	 * 开始加载
	 */
	public void startBlnLoading() {
		// Snapshot of the count before the request, which isLastPageComplete uses to measure the
		// size of the new page.
		intLastSize = intCurrentSize;
		blnLoading = false;
	}

	/**
	 * 结束加载
	 */
	public void endBlnLoading() {
		blnLoading = true;
		showMsg();
	}

	public boolean isEndLoading() {
		
		// False between startBlnLoading and endBlnLoading, true otherwise.
		return blnLoading;
	}

	/**
	 * 是否允许加载
	 * 
	 * @return
	 */
	public boolean isBlnLoading() {
		// 加载已结束，并且不是最后一页
		
		return blnLoading && !isLastPageComplete();
	}

	/**
	 * 判断是否加载到最后一页
	 * 
	 * @return
	 */
	public boolean isLastPageComplete() {
		// 当前加载长度小于每页指定长度，返回true
		return intCurrentSize - intLastSize < intPageSize;
	}

	public void setIntCurrentSize(int intCurrentSize) {
		// Sets the running total directly, bypassing the per-page accumulation in
		// setIntPageSizeNow.
		this.intCurrentSize = intCurrentSize;
	}

	/**
	 * pageSize,每页预加载长度，是设定值，不是具体值
	 * 
	 * @return
	 */

	public int getIntPageSize() {
		return intPageSize;
	}

	public void setIntPageSize(int intPageSize) {
		this.intPageSize = intPageSize;
	}

	public int getIntCurrentSize() {
		return intCurrentSize;
	}

	/**
	 * 实际加载条目个数
	 * 
	 * @return
	 */

	public int getIntPageSizeNow() {
		return intPageSizeNow;
	}

	/**
	 * 实际加载条目个数
	 * 
	 * @param intPageSizeNow
	 */
	public void setIntPageSizeNow(int intPageSizeNow) {
		this.intPageSizeNow = intPageSizeNow;
		// Accumulates the total. With a page size of 15 and a last size of 30, a page of 15 makes
		// the total 45; 45 - 30 = 15 is not below 15, so more pages are allowed. A page of 7 makes
		// 37, a difference of 7, which marks the last page.
		intCurrentSize += intPageSizeNow;
	}

	public void showMsg() {
		System.out.println("----------------------------------");
		System.out.println("上一次条数" + intLastSize);
		System.out.println("当前条数" + intCurrentSize);
		System.out.println("实际加载长度" + intPageSizeNow + "/预加载长度" + intPageSize);
		String msg0 = (blnLoading ? "加载结束" : "加载中") + "---->";
		// Only logs: isLastPageComplete and isBlnLoading read the state without changing it.
		String msg1 = (isLastPageComplete() ? "已是最后一页" : "还有一页") + "---->";
		String s = isBlnLoading() ? "允许下一页" : "不允许下一页";
		System.out.println(msg0 + msg1 + s);
		System.out.println("----------------------------------");
	}

	public int getIntLastSize() {
		return intLastSize;
	}

	public void setIntLastSize(int intLastSize) {
		this.intLastSize = intLastSize;
	}

	public boolean isFirstLoading() {
		// Only iniPage and setFirstLoading change this flag; reading it just logs a line when it
		// is true.
		if(isFirstLoading)
		{
		System.out.println("----------从第一页加载，清理旧数据-------");	
		}
		return isFirstLoading;
	}

	public void setFirstLoading(boolean isFirstLoading) {
		this.isFirstLoading = isFirstLoading;
	}

	public void setBlnLoading(boolean blnLoading) {
		this.blnLoading = blnLoading;
	}
}
