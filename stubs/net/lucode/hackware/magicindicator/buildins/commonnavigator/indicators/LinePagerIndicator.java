// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A line under the selected title, as wide as the title or, in MODE_EXACTLY, lineWidth wide,
 * moving between two titles while the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> mTitleViews;
    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private float mCenter;
    private float mWidth;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used in this stub. The library's indicator blends between the
        // given colours as the pager moves from one title to the next.
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleViews == null || position >= mTitleViews.size()) return;
        View current = mTitleViews.get(position);
        View next = mTitleViews.get(Math.min(position + 1, mTitleViews.size() - 1));
        float from = (current.getLeft() + current.getRight()) / 2f;
        float to = (next.getLeft() + next.getRight()) / 2f;
        mCenter = from + (to - from) * positionOffset;
        mWidth = mMode == MODE_EXACTLY ? mLineWidth
                : current.getWidth() + (next.getWidth() - current.getWidth()) * positionOffset;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleViews != null && mCenter == 0) {
            onPageScrolled(0, 0f, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line height is fixed at 3dp in this stub, whereas the library's indicator lets the
        // line height be set.
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(mCenter - mWidth / 2, getHeight() - lineHeight, mCenter + mWidth / 2, getHeight(), mPaint);
    }
}
