/* Stand-in for the codbking calendar library (com.codbking.calendar), not served by Maven Central: only the members this app calls. */
package com.codbking.calendar;

/**
 * One day cell of a month page: year, month (1 to 12), day, and mothFlag, which is 0 for a day of
 * the page's own month, -1 for a day of the month before and 1 for a day of the month after.
 */
public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
