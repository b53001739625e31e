/*
 * Keeps a process-wide list of open activities and finishes them by simple class name, all except
 * one name, or all at once. The list is guarded by the instance lock. The private remove method
 * takes the matching activities out under that lock and returns them, and its callers call
 * finish() on them after the lock is released.
 */
package common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 打开的 Activity 登记处，按类的简单名称关闭，或退出时一并关闭
 */
public class ExitApplication {

	private static ExitApplication instance;
	/**
	 * Each activity is held at most once; entries that are finishing are pruned on each add.
	 */
	private final List<Activity> activityList = new LinkedList<Activity>();

	private ExitApplication() {
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	/**
	 * 登记 Activity（已结束的顺便移除）
	 */
	public synchronized void addActivity(Activity activity) {
		// The iterator's remove is used because removing inside a for-each loop would throw
		// ConcurrentModificationException.
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 关闭类名（getSimpleName）为 name 的 Activity
	 */
	public void closeActivityByName(String name) {
		// Every instance with that name is finished, not only the first.
		for (Activity activity : remove(name, true)) {
			activity.finish();
		}
	}

	/**
	 * 类名为 name 的 Activity 是否还开着
	 */
	public synchronized boolean isCloseActivityByName(String name) {
		for (Activity activity : activityList) {
			// Activities that are already finishing are skipped, so true means one is still live.
			if (activity.getClass().getSimpleName().equals(name) && !activity.isFinishing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 关闭全部 Activity
	 */
	public void exit() {
		for (Activity activity : remove(null, false)) {
			activity.finish();
		}
	}

	/**
	 * 除类名为 name 的之外，全部关闭
	 */
	public void exitOther(String name) {
		for (Activity activity : remove(name, false)) {
			activity.finish();
		}
	}

	/**
	 * 从登记中移除：match 为 true 时移除类名为 name 的，否则移除类名不是 name 的
	 */
	private synchronized List<Activity> remove(String name, boolean match) {
		List<Activity> removed = new ArrayList<Activity>();
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			// Comparing equals(name) with match selects either side; exit passes a null name, and
			// equals(null) is always false, so with match false every activity is removed.
			if (activity.getClass().getSimpleName().equals(name) == match) {
				removed.add(activity);
				it.remove();
			}
		}
		return removed;
	}
}
