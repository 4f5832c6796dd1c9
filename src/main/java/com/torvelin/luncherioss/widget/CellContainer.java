/*
 * Lays its children out on a grid of equal cells sized from its own bounds. setGridSize sets the
 * grid and asks for a new layout. onMeasure gives each child an exact size of its span in cells,
 * and onLayout puts the child's top left corner at its row and column. Each child must carry
 * CellContainer.LayoutParams, since both passes cast to them.
 */
package com.torvelin.luncherioss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A grid of equal cells; each child sits in the cells its LayoutParams name.
 */
public class CellContainer extends ViewGroup {
    /**
     * Rows and columns divide the size in both passes, so they must stay above zero.
     */
    private int rows = 1;
    private int columns = 1;

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        requestLayout();
    }

    public void addViewToGrid(View view) {
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            // Integer division comes first: 1000 wide over 3 columns gives cells of 333, a span of
            // 2 gets 666, and the 1 pixel left over stays empty at the right.
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(width / columns * params.columnSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / rows * params.rowSpan, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / columns;
        int cellHeight = (b - t) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Only the corner comes from the params; the size is the one onMeasure gave.
            int left = params.column * cellWidth;
            int top = params.row * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int row;
        public final int column;
        public final int rowSpan;
        public final int columnSpan;

        public LayoutParams(int width, int height, int row, int column, int rowSpan, int columnSpan) {
            super(width, height);
            this.row = row;
            this.column = column;
            this.rowSpan = rowSpan;
            this.columnSpan = columnSpan;
        }
    }
}
