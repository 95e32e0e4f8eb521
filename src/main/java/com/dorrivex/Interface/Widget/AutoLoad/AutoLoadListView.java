/*
 * Turns scrolling to the end into a load request: onScroll moves the footer from Idle to Loading
 * and calls onLoadNext, and the adapter observer moves it back to Idle when the data changes,
 * which allows the next request. A load that ends with no data change leaves the footer in
 * Loading, and no further request is made until setState is called.
 */
package com.dorrivex.Interface.Widget.AutoLoad;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorrivex.Interface.Widget.LoadingFooter;

/**
 * A ListView with a LoadingFooter: when its last row shows, it asks onLoadNext for the next page,
 * once, until the adapter's data changes; never in the TheEnd state.
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    private LoadingFooter loadingFooter;
    private OnLoadNextListener onLoadNextListener;

    /**
     * Fires on notifyDataSetChanged; only Loading is reset, so TheEnd survives data changes.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (loadingFooter.getState() == LoadingFooter.State.Loading) {
                setState(LoadingFooter.State.Idle);
            }
        }
    };

    public AutoLoadListView(Context context) {
        super(context);
        initialize();
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        loadingFooter = new LoadingFooter(getContext());
        loadingFooter.setState(LoadingFooter.State.Idle);
        // Added as not selectable and before any adapter is set, since older ListView versions
        // require footers to be added before setAdapter.
        addFooterView(loadingFooter.getView(), null, false);
        // The list listens to its own scrolling, so a later setOnScrollListener call would replace
        // this listener and stop auto-loading.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the previous adapter first keeps its changes from resetting this
        // footer.
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            // getAdapter is read after super.setAdapter, so with the footer present the observer
            // goes to the HeaderViewListAdapter wrapper, which passes it to the given adapter.
            getAdapter().registerDataSetObserver(observer);
        }
    }

    public void setOnLoadNextListener(OnLoadNextListener onLoadNextListener) {
        this.onLoadNextListener = onLoadNextListener;
    }

    public void setState(LoadingFooter.State state) {
        loadingFooter.setState(state);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so with no data rows it equals the header and footer
        // count and no load starts; e.g. 10 rows and 1 footer give 11 > 1.
        boolean hasData = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        // The last visible position reaching totalItemCount means the footer row is on screen;
        // e.g. first 5 plus 6 visible reaches 11 of 11.
        if (hasData && firstVisibleItem + visibleItemCount >= totalItemCount
                && loadingFooter.getState() == LoadingFooter.State.Idle && onLoadNextListener != null) {
            // Switching to Loading before the callback stops the many onScroll calls of one fling
            // from asking for the same page again.
            setState(LoadingFooter.State.Loading);
            onLoadNextListener.onLoadNext();
        }
    }
}
