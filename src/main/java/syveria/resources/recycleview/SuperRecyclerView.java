/*
 * Wraps a RecyclerView in a layout that holds a pull-to-refresh container, a progress view, a
 * load-more progress view and an empty view, and switches their visibility from two sides. Callers
 * show progress or the list directly. An observer on the current adapter calls update on every
 * change, which hides all progress, clears the loading flag and shows the empty view when there
 * are no items. Scrolling checks how near the last visible item is to the end and asks the
 * listener for more, once until the next update or hideMoreProgress. Only setAdapter here attaches
 * that observer.
 */
package syveria.resources.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syveria.android.sdk.databinding.LayoutProgressRecyclerviewBinding;
import com.syveria.android.sdk.views.EmptyStateView;

/**
 * A RecyclerView with pull-to-refresh, a progress view, an empty view (an EmptyStateView shown when
 * the adapter has no items) and a load-more callback when the list nears its end.
 */
public class SuperRecyclerView extends FrameLayout {

    /** The load-more callback fires when at most this many items are left below the last visible one. */
    private static final int ITEMS_LEFT_TO_LOAD_MORE = 10;

    private RecyclerView recycler;
    private SwipeRefreshLayout ptrLayout;
    private View progressView;
    private View moreProgressView;
    private View emptyView;

    private OnMoreListener onMoreListener;
    /**
     * Set when the load-more callback fires and cleared by update or hideMoreProgress; while it is
     * set, scrolling asks for nothing more.
     */
    private boolean isLoadingMore;

    /**
     * Every kind of adapter change, even a single moved or changed item, runs the same full
     * update.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public SuperRecyclerView(Context context) {
        super(context);
        initView();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // In the layout editor nothing is inflated, so every view field stays null there.
        if (isInEditMode()) {
            return;
        }
        LayoutProgressRecyclerviewBinding binding =
                LayoutProgressRecyclerviewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        ptrLayout = binding.ptrLayout;
        // Pull-to-refresh stays off until setRefreshListener supplies a listener.
        ptrLayout.setEnabled(false);
        recycler = binding.list;
        progressView = binding.progress.inflate();
        moreProgressView = binding.moreProgress.inflate();
        moreProgressView.setVisibility(View.GONE);

        // The empty stub is replaced by an EmptyStateView in the same place.
        ViewStub emptyStub = binding.empty;
        ViewGroup parent = (ViewGroup) emptyStub.getParent();
        int index = parent.indexOfChild(emptyStub);
        // Reusing the stub's index and layout params keeps the new view in the same place and
        // stacking order. Copying the id lets lookups by that id find it.
        ViewGroup.LayoutParams params = emptyStub.getLayoutParams();
        parent.removeView(emptyStub);
        emptyView = new EmptyStateView(getContext());
        emptyView.setId(emptyStub.getId());
        emptyView.setVisibility(View.GONE);
        parent.addView(emptyView, index, params);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                processOnMore();
            }
        });
    }

    private void processOnMore() {
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        // Without a layout manager, an adapter or a listener there is nothing to measure or ask,
        // and a request already pending blocks a second one.
        if (layoutManager == null || adapter == null || onMoreListener == null || isLoadingMore) {
            return;
        }
        int lastVisible = lastVisibleItemPosition(layoutManager);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // With 50 items and position 40 last visible, 50 - 40 = 10 meets the limit and the
        // callback fires; at position 39 it does not. No laid-out children means there is nothing
        // to measure yet.
        if (visibleItemCount > 0 && totalItemCount - lastVisible <= ITEMS_LEFT_TO_LOAD_MORE) {
            isLoadingMore = true;
            moreProgressView.setVisibility(View.VISIBLE);
            onMoreListener.onMoreAsked(adapter.getItemCount(), ITEMS_LEFT_TO_LOAD_MORE, lastVisible);
        }
    }

    private static int lastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager is a LinearLayoutManager, so both of the first two branches read the
        // same method.
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the layout manager allocate an array with one entry per span. The
            // largest entry wins, so spans ending at 17, 19 and 18 give 19.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        // Any other layout manager gives -1, and the caller's check then passes only when the list
        // has at most 9 items.
        return -1;
    }

    /** New data ends any loading state and shows the empty view when the adapter has no items. */
    private void update() {
        // Any change to the data is taken as the end of a pending load, whether or not it came
        // from one.
        isLoadingMore = false;
        progressView.setVisibility(View.GONE);
        moreProgressView.setVisibility(View.GONE);
        ptrLayout.setRefreshing(false);
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Showing the list here undoes the INVISIBLE set by showProgress.
        recycler.setVisibility(View.VISIBLE);
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getProgressView() {
        return progressView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recycler.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recycler.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // The observer moves with the adapter, so changes in a replaced adapter no longer toggle
        // these views. Setting an adapter does not itself call update; the empty view follows the
        // adapter from its first change notification.
        RecyclerView.Adapter<?> old = recycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        recycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public void setOnMoreListener(OnMoreListener listener) {
        onMoreListener = listener;
    }

    public void removeMoreListener() {
        onMoreListener = null;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        ptrLayout.setEnabled(true);
        ptrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        ptrLayout.setRefreshing(refreshing);
    }

    /** Covers the list with the progress view. */
    public void showProgress() {
        emptyView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the progress view
        // covers it.
        recycler.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    public void showRecycler() {
        progressView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
    }

    public void showMoreProgress() {
        moreProgressView.setVisibility(View.VISIBLE);
    }

    public void hideMoreProgress() {
        // Clearing the flag here lets the next scroll ask for more even when no new items arrived.
        isLoadingMore = false;
        moreProgressView.setVisibility(View.GONE);
    }
}
