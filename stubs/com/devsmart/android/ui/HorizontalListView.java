/*
 * Stand-in for com.devsmart.android.ui.HorizontalListView (devsmart's source-only library, not
 * served by any package registry). Written from the app's calls: a horizontal, scrollable
 * AdapterView<ListAdapter> usable from XML, with setAdapter and item clicks.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Lays the adapter's views side by side from the left and scrolls them with drag and fling. A tap
 * on a view calls the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Queue<View> recycled = new ArrayDeque<>();
    private int scrollOffset;
    private int maxScroll;
    private int firstVisiblePosition;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            scrollOffset = 0;
            removeAllViewsInLayout();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        int position = firstVisiblePosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
        // Every tap is an item click, even a quick second one.
        gestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        scrollOffset = 0;
        recycled.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View first = obtainView(0);
            measureItem(first);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycled.offer(first);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private View obtainView(int position) {
        View view = adapter.getView(position, recycled.poll(), this);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    private void measureItem(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int available = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        int heightSpec;
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT && available > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            recycled.offer(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
        int width = getWidth();
        int x = getPaddingLeft() - scrollOffset;
        int total = 0;
        firstVisiblePosition = -1;
        for (int position = 0; position < adapter.getCount(); position++) {
            View child = obtainView(position);
            measureItem(child);
            int childWidth = child.getMeasuredWidth();
            if (x + childWidth > 0 && x < width) {
                if (firstVisiblePosition < 0) {
                    firstVisiblePosition = position;
                }
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                int childTop = getPaddingTop();
                child.layout(x, childTop, x + childWidth, childTop + child.getMeasuredHeight());
            } else {
                recycled.offer(child);
            }
            x += childWidth;
            total += childWidth;
        }
        if (firstVisiblePosition < 0) {
            firstVisiblePosition = 0;
        }
        maxScroll = Math.max(0, total + getPaddingLeft() + getPaddingRight() - width);
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }
}
