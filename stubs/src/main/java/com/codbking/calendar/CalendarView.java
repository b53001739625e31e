/* Stand-in for the codbking calendar library (com.codbking.calendar), not served by Maven Central: only the members this app calls. */
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One month page: 42 day cells in 7 columns and 6 rows, each made by the CaledarAdapter. A tap on
 * a cell selects it (View.setSelected) and is reported to the OnItemClickListener.
 */
public class CalendarView extends ViewGroup {

    private static final int COLUMNS = 7;
    private static final int ROWS = CalendarUtil.PAGE_DAYS / COLUMNS;

    /** A tap on a day cell, with the cell's index on the page. */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    /** The month shown changed; bean is the day selected on the new month's page. */
    public interface OnMothListener {
        void onMothChange(View view, int postion, CalendarBean bean);
    }

    private List<CalendarBean> data;
    private CaledarAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int selectedPosition = -1;
    private int rowHeight;

    public CalendarView(Context context) {
        super(context);
    }

    void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    List<CalendarBean> getData() {
        return data;
    }

    /** Shows the days and selects the cell at defaultPosition. */
    void setData(List<CalendarBean> data, int defaultPosition) {
        this.data = data;
        selectedPosition = defaultPosition;
        fill();
    }

    /**
     * Asks the adapter for every cell again. When the adapter marks no cell selected, the last
     * selected cell stays selected.
     */
    void fill() {
        if (data == null || adapter == null) {
            return;
        }
        boolean anySelected = false;
        for (int i = 0; i < data.size(); i++) {
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(convertView, this, data.get(i));
            if (view != convertView) {
                if (convertView != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, data.get(position));
                    }
                }
            });
            if (view.isSelected()) {
                anySelected = true;
            }
        }
        if (!anySelected && selectedPosition >= 0) {
            select(selectedPosition);
        }
    }

    /** Selects the cell at position and clears the others. */
    void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    /** Index of the first selected cell, else of the last cell selected here, else -1. */
    int getSelectedPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                return i;
            }
        }
        return selectedPosition;
    }

    int getRowHeight() {
        return rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / COLUMNS;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            rowHeight = height / ROWS;
        } else {
            rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(cellWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            if (rowHeight == 0) {
                rowHeight = cellWidth;
            }
            height = rowHeight * ROWS;
        }
        int rowHeightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidthSpec, rowHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * cellWidth;
            int top = (i / COLUMNS) * rowHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + rowHeight);
        }
    }
}
