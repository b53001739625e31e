/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import java.util.List;

/**
 * 分页结果：一页数据和取下一页用的游标（没有下一页时为空字符串）
 */
public class EMCursorResult<T> {
    private String cursor;
    private List<T> data;

    public EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public String getCursor() {
        return cursor;
    }

    public List<T> getData() {
        return data;
    }
}
