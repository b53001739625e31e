/*
 * Draws 27 index letters, A to Z then #, each centred in an equal slice of the padded height, and
 * turns touches on them into letter choices. onTouchEvent maps the finger's Y to a slot and calls
 * selectLetter, which updates the overlay TextView and the ListView when they have been set.
 * touchIndex, shared between those calls, keeps a move inside one slot from selecting again.
 */
package com.belledor.om.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 通讯录右侧字母索引条：按住或滑过一个字母时，在浮层 TextView 上显示该字母，并把 ListView
 * 跳到该字母的第一行（由列表 adapter 的 SectionIndexer.getPositionForSection(字母的字符码) 给出）。
 */
public class ContactsSideBar extends View {

    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};

    /**
     * 字母是否粗体，UpdateSideBar 时生效
     */
    public boolean isBold = false;

    private ListView listView;
    private TextView mDialogText;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down; otherwise it holds the slot last selected during the current
     * touch.
     */
    private int touchIndex = -1;

    public ContactsSideBar(Context context) {
        super(context);
        UpdateSideBar(context);
    }

    public ContactsSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        UpdateSideBar(context);
    }

    public ContactsSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UpdateSideBar(context);
    }

    /**
     * 按当前屏幕密度和 isBold 重新设置画笔并重画
     */
    public void UpdateSideBar(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setColor(Color.parseColor("#757575"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        invalidate();
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * 显示当前字母的浮层
     */
    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        float itemHeight = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // ascent is negative and descent positive, so subtracting their average moves the
            // baseline to put the glyph's vertical middle at centerY.
            float baseline = centerY - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(LETTERS[i]), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Scales the finger's offset to a slot: with a padded height of 540 and Y 100 past the top
        // padding, 100 / 540 * 27 = 5, which is F. A zero height falls back to slot 0.
        int index = height > 0 ? (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length) : 0;
        // Touches above or below the bar clamp to A or #, so dragging past either end keeps the
        // end letter selected.
        if (index < 0) {
            index = 0;
        } else if (index >= LETTERS.length) {
            index = LETTERS.length - 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#20000000"));
                // A down always selects, even on the same letter as before; a move selects only
                // when it crosses into another slot.
                if (index != touchIndex || event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchIndex = index;
                    selectLetter(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                touchIndex = -1;
                if (mDialogText != null) {
                    mDialogText.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return true;
    }

    private void selectLetter(char letter) {
        if (mDialogText != null) {
            mDialogText.setVisibility(View.VISIBLE);
            mDialogText.setText(String.valueOf(letter));
        }
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        int headers = 0;
        // Header rows sit before the adapter's own rows, so the wrapped adapter answers the
        // section query and the header count is added back to get the list position.
        if (adapter instanceof HeaderViewListAdapter) {
            headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            // The letter's character code is passed as the section index, so the adapter must
            // treat sections as character codes; a negative answer leaves the list where it is.
            int position = ((SectionIndexer) adapter).getPositionForSection(letter);
            if (position >= 0) {
                listView.setSelection(position + headers);
            }
        }
    }
}
