/*
 * Stand-in for androidx.recyclerview's GridLayoutManager (not served on Maven Central): lays the
 * items out top to bottom in rows of spanCount equal-width cells; every row takes the height of
 * the tallest item in view plus its decoration offsets.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    private final int spanCount;
    private RecyclerView recyclerView;
    private int rowHeight;

    public GridLayoutManager(Context context, int spanCount) {
        // A spanCount below 1 becomes 1 here, whereas the real GridLayoutManager throws an
        // IllegalArgumentException.
        this.spanCount = Math.max(1, spanCount);
    }

    /** Adapter position of the first item in view, or RecyclerView.NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.firstAttachedPosition();
    }

    @Override
    int layoutItems(RecyclerView parent, int width, int height, int scrollY) {
        recyclerView = parent;
        int count = parent.getItemCount();
        int rows = (count + spanCount - 1) / spanCount;
        int cellWidth = width / spanCount;
        if (rowHeight <= 0) {
            // The first row tells how tall a row is.
            rowHeight = measureRows(parent, parent.attachRange(0, Math.min(count, spanCount) - 1), cellWidth);
        }
        int firstRow = Math.min(rows - 1, scrollY / rowHeight);
        int lastRow = Math.min(rows - 1, Math.max(firstRow, (scrollY + height - 1) / rowHeight));
        List<RecyclerView.ViewHolder> holders =
                parent.attachRange(firstRow * spanCount, Math.min(count, (lastRow + 1) * spanCount) - 1);
        // All rows share one height taken from the rows in view, unlike the real manager, where
        // each row takes the height of its own tallest item.
        rowHeight = measureRows(parent, holders, cellWidth);
        Rect offsets = new Rect();
        for (RecyclerView.ViewHolder holder : holders) {
            View child = holder.itemView;
            parent.itemOffsets(child, offsets);
            int left = parent.getPaddingLeft() + (holder.position % spanCount) * cellWidth + offsets.left;
            int top = parent.getPaddingTop() + (holder.position / spanCount) * rowHeight - scrollY + offsets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        return rows * rowHeight;
    }

    /** Measures the items in their cells; returns the tallest item with its offsets. */
    private int measureRows(RecyclerView parent, List<RecyclerView.ViewHolder> holders, int cellWidth) {
        int tallest = 1;
        Rect offsets = new Rect();
        for (RecyclerView.ViewHolder holder : holders) {
            View child = holder.itemView;
            parent.itemOffsets(child, offsets);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int heightSpec = lp != null && lp.height >= 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childWidth = Math.max(0, cellWidth - offsets.left - offsets.right);
            child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY), heightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight() + offsets.top + offsets.bottom);
        }
        return tallest;
    }
}
