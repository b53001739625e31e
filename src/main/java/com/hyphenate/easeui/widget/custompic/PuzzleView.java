/*
 * Draws up to PuzzleLayout.max() bitmaps as square tiles inside one square centered in the padded
 * area. setImageBitmaps copies the non-null bitmaps into mBitmaps and asks for a redraw. onDraw
 * gets a tile-size fraction and one offset per tile from PuzzleLayout, based on how many bitmaps
 * there are, and stretches each bitmap into its tile.
 */
package com.hyphenate.easeui.widget.custompic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 拼图头像：把最多 PuzzleLayout.max() 张图片按 PuzzleLayout 的排法画在一个正方形里
 * （正方形取 View 宽高中较小的一边，居中）
 */
public class PuzzleView extends View {

    private final ArrayList<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * FILTER_BITMAP_FLAG smooths bitmaps when they are scaled into tiles.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * One rect is reused for every tile, so drawing allocates nothing.
     */
    private final RectF mRect = new RectF();

    public PuzzleView(Context context) {
        super(context);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置要拼的图片并重画；调用方之后再往列表里加图片不影响已设置的，多于最大片数的只取前面的
     */
    public void setImageBitmaps(ArrayList<Bitmap> bitmaps) {
        mBitmaps.clear();
        if (bitmaps != null) {
            // The limit counts only kept bitmaps, so null entries don't use up slots.
            for (int i = 0; i < bitmaps.size() && mBitmaps.size() < PuzzleLayout.max(); i++) {
                if (bitmaps.get(i) != null) {
                    mBitmaps.add(bitmaps.get(i));
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mBitmaps.size();
        if (count == 0) {
            return;
        }
        // The square's side is the smaller of the padded width and height; e.g. 200 by 150 content
        // gives 150 and a 25 px left offset in the next step.
        float bitSize = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (bitSize <= 0) {
            return;
        }
        // 正方形在内容区里居中
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - bitSize) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - bitSize) / 2;
        float length = PuzzleLayout.size(count);
        // A tile's side is the square's side times the fraction from PuzzleLayout.size; the
        // offsets from PuzzleLayout.offset are relative to the square's top-left corner.
        float side = bitSize * length;
        for (int i = 0; i < count; i++) {
            float[] xy = PuzzleLayout.offset(count, i, bitSize, length);
            mRect.set(left + xy[0], top + xy[1], left + xy[0] + side, top + xy[1] + side);
            // A null source rect draws the whole bitmap scaled to the tile, so the bitmap's aspect
            // ratio is not kept.
            canvas.drawBitmap(mBitmaps.get(i), null, mRect, mPaint);
        }
    }
}
