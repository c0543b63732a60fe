package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
* Just an utility class that detects when the scrolling reached the end of the view, and call the method
* `loadMore` that can be used as a callback to fetch more results
*/
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private boolean limitReached = false;

    /**
     * Starts as loading, so the first scroll only records the current total and does not request
     * more.
     */
    private boolean loading = true;
    private int previousTotal = 0;

    private LoadMoreAdapter adapter;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LoadMoreAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public abstract void loadMore();

    /**
     * Sets the baseline total, for example back to 0 after the list is cleared.
     */
    public void setPreviousTotal(int previousTotal) {
        this.previousTotal = previousTotal;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        // in case we reached the upper bound of page, just no longer do anything
        if (limitReached) return;

        int visibleItemCount = view.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // A load counts as finished once the total grows past the recorded baseline, which
            // then becomes the new baseline.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires when the items off screen are at most the first visible position: a total of 20,
        // 8 visible and the first visible at 12 triggers a load.
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
            Log.i("...", "end called");
            // More is requested only when the adapter has items and its last item is not null.
            // Loading is set in both cases, so nothing fires again until the total grows.
            if(adapter.getItemCount() > 0 && adapter.getItem(adapter.getItemCount() - 1) != null){
                this.loadMore();
                // onScrolled also runs inside the list's layout, where a change of the adapter is lost
                view.post(adapter::addLoadingItem);
                Log.d("aggiunta", "progress");
            }
            loading = true;

        }
    }

    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }
}
