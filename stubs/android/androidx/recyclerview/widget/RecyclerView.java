/*
 * Stand-in for androidx.recyclerview's RecyclerView (not served on Maven Central): a view group
 * whose layout manager places the adapter's items; only the items in view are attached, as child
 * views in adapter order, and their holders are reused. A vertical drag scrolls. Item decorations
 * add their offsets around each item and draw under the items.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** The items are bound again on the next layout. */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : observers) {
                view.dataSetChanged();
            }
        }
    }

    /** Places the items; the list asks it on every layout and scroll. */
    public abstract static class LayoutManager {
        /** Attaches and lays out the items in view; returns the height all items take. */
        abstract int layoutItems(RecyclerView parent, int width, int height, int scrollY);
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }

    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> attached = new ArrayList<>();
    private final List<ViewHolder> pool = new ArrayList<>();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private boolean dataChanged;
    private int scrollY;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only layout managers in this package can extend LayoutManager, since its layoutItems is
     * package-private, whereas the real LayoutManager is public for apps to subclass.
     */
    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }


    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        recycleAll();
        pool.clear();
        scrollY = 0;
        requestLayout();
    }


    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    void dataSetChanged() {
        dataChanged = true;
        requestLayout();
    }

    int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Adapter position of the first attached item, or NO_POSITION. */
    int firstAttachedPosition() {
        return attached.isEmpty() ? NO_POSITION : attached.get(0).position;
    }

    /** Sum of the decorations' offsets around this item. */
    void itemOffsets(View child, Rect out) {
        Rect one = new Rect();
        out.set(0, 0, 0, 0);
        for (ItemDecoration decoration : decorations) {
            decoration.getItemOffsets(one, child, this);
            out.left += one.left;
            out.top += one.top;
            out.right += one.right;
            out.bottom += one.bottom;
        }
    }

    private void recycleAll() {
        removeAllViewsInLayout();
        pool.addAll(attached);
        attached.clear();
    }

    /**
     * Layout managers call this once per layout with the positions in view, in order: holders of
     * positions no longer in view go back to the pool, and each position gets a bound holder.
     * After a data change every holder is bound again.
     */
    @SuppressWarnings("unchecked")
    List<ViewHolder> attachRange(int first, int last) {
        List<ViewHolder> keep = new ArrayList<>();
        for (ViewHolder holder : attached) {
            if (!dataChanged && holder.position >= first && holder.position <= last) {
                keep.add(holder);
            } else {
                pool.add(holder);
            }
        }
        removeAllViewsInLayout();
        attached.clear();
        for (int position = first; position <= last; position++) {
            ViewHolder holder = null;
            for (ViewHolder kept : keep) {
                if (kept.position == position) {
                    holder = kept;
                }
            }
            if (holder == null) {
                // Every holder is created with viewType 0, and a pooled holder is reused for any
                // position, whereas the real RecyclerView asks getItemViewType and keeps one pool
                // per type.
                holder = pool.isEmpty() ? adapter.onCreateViewHolder(this, 0) : pool.remove(pool.size() - 1);
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
            }
            LayoutParams lp = holder.itemView.getLayoutParams();
            addViewInLayout(holder.itemView, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            attached.add(holder);
        }
        dataChanged = false;
        return attached;
    }

    private void fill() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (layoutManager == null || adapter == null || getItemCount() == 0) {
            recycleAll();
            contentHeight = 0;
            dataChanged = false;
            return;
        }
        contentHeight = layoutManager.layoutItems(this, width, height, scrollY);
        int max = Math.max(0, contentHeight - height);
        if (scrollY > max) {
            scrollY = max;
            contentHeight = layoutManager.layoutItems(this, width, height, scrollY);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Under an UNSPECIFIED height the items are not measured, so the list gets only its
        // minimum height, unlike the real RecyclerView, whose layout manager can measure them.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fill();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    /** Scrolls the items by dy pixels, within the content's height. */
    public void scrollBy(int dx, int dy) {
        int max = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int target = Math.max(0, Math.min(max, scrollY + dy));
        if (target != scrollY) {
            scrollY = target;
            fill();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop) {
            dragging = true;
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, Math.round(lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            // Lifting the finger stops the scroll at once, whereas the real RecyclerView flings
            // with the release velocity.
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
