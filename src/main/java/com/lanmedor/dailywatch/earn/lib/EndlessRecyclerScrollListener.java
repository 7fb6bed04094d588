/*
 * Turns RecyclerView scroll events into page requests. Each onScrolled call reads the item count
 * and the last visible position from the stored GridLayoutManager. It then updates loading,
 * previousTotalItemCount and currentPage. A subclass implements onLoadMore to fetch the next page.
 * The listener stays blocked until the item count grows past the last recorded total, and that
 * growth is how it learns a load finished.
 */
package com.lanmedor.dailywatch.earn.lib;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Counts onLoadMore calls since the last reset. It is incremented before the call, so the
     * first request sees 1.
     */
    public int currentPage = 0;
    public GridLayoutManager layoutManager;
    /**
     * Starts true, so the first scroll with any items only records the count and does not request
     * a page.
     */
    public boolean loading = true;
    /**
     * The item count at the last completed load. Paging waits until the adapter holds more than
     * this.
     */
    public int previousTotalItemCount = 0;
    public int visibleThreshold = 10;

    public EndlessRecyclerScrollListener(GridLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
        // The threshold scales with the span count and replaces the field default of 10. For
        // example, a span count of 2 gives 20 positions of look-ahead.
        this.visibleThreshold = linearLayoutManager.getSpanCount() * 10;
    }

    /**
     * Called from onScrolled on each trigger. Implementations should append items, because only a
     * larger item count on a later scroll clears loading.
     */
    public abstract void onLoadMore();

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = this.layoutManager.getItemCount();
        LinearLayoutManager manager = this.layoutManager;
        int lastVisibleItemPosition = 0;
        if ((Object) manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) (Object) manager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            int[] lastPositions = new int[spanCount];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            // Take the largest last visible position across all spans
            for (int index = 0; index < spanCount; index++) {
                if (index == 0) {
                    lastVisibleItemPosition = lastPositions[index];
                } else if (lastPositions[index] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = lastPositions[index];
                }
            }
        } else if (manager instanceof GridLayoutManager) {
            lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        } else if (manager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        }
        // Captured before the reset below, so both checks that follow compare against the same
        // value.
        int previousTotal = this.previousTotalItemCount;
        // A shrinking count, such as after the data is cleared, restarts paging at page 0 and
        // lowers the recorded total. An empty list also sets loading, so the next filled list is
        // treated as a first load.
        if (totalItemCount < previousTotal) {
            this.currentPage = 0;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // Growth past the recorded total means the requested page arrived. On a call where the
        // count shrank, previousTotal still holds the older, larger total.
        if (this.loading && totalItemCount > previousTotal) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;
        }
        // With 40 items, a span count of 2 (threshold 20) and the last visible position at 25, 25
        // + 20 = 45 > 40, so a page is requested. At position 15, 35 is not above 40 and nothing
        // happens.
        if (!this.loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
            this.currentPage++;
            onLoadMore();
            // Set after onLoadMore returns, so further scrolls do nothing until the count grows.
            this.loading = true;
        }
    }
}
