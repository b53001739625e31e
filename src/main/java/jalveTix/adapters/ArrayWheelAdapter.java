/*
 * Adapts an array to the wheel. The item count and each item's string form feed both the text
 * getItem and the view-building getItem. The view version reuses a TextView when one is offered,
 * otherwise it builds a centred single-line one. getMaximumLength scans every item for the longest
 * text.
 */
package jalveTix.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jalveTix.view.WheelAdapter;

/**
 * Wheel adapter over an array: every item is shown as one line of centred text (its toString()).
 * It also answers the plain-text WheelAdapter interface.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter, WheelAdapter {

    /** 文字大小 sp */
    private static final int TEXT_SIZE = 16;
    /** 上下内边距 dp */
    private static final int PADDING = 10;

    private Context context;
    private T[] items;
    private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as empty, so the lookups below return null instead of throwing.
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes and null elements both give null.
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }

    @Override
    public int getMaximumLength() {
        // Null items are skipped, so an empty or all-null array gives 0.
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            String text = getItem(i);
            if (text != null && text.length() > max) {
                max = text.length();
            }
        }
        return max;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView;
        // Only a TextView is reused, and it keeps the styling from when it was built; any other
        // cached view is ignored.
        if (cachedView instanceof TextView) {
            textView = (TextView) cachedView;
        } else {
            textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // 10 dp converted to pixels with the screen density; at density 2 this is 20 px above
            // and below the text.
            int padding = (int) (PADDING * context.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
        }
        String text = getItem(index);
        // A null item shows as blank text, so a reused view does not keep the text of the item it
        // showed before.
        textView.setText(text == null ? "" : text);
        return textView;
    }

    /**
     * Positions before the first and after the last item stay blank.
     */
    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
