/*
 * Lists one category of the user's messages, with pull-to-refresh and load-more paging. The
 * category comes from the tab position. The first page is requested in onLazyLoad, and refresh,
 * accept and load-more requests all go through MyNewsPresenter. Replies come back to onGetMessage,
 * which replaces or appends rows, or to onLoadFailure. The fields page, totalPage and loadingNext
 * link each reply to the request that caused it. A long press opens a delete prompt, and the
 * confirmed row is held in deleteBean until the server confirms the delete.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyNews;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorrivex.Interface.Adapter.MessageListAdapter;
import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.MessageBean;
import com.dorrivex.Interface.Bean.MessageListBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyNews.MyNewsPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyNews.MyNewsPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyNews.MyNewsView;
import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.Interface.Widget.AutoLoad.OnLoadNextListener;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.Interface.Widget.LoadingFooter;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class MyNewsFragment extends BaseFragment implements MyNewsView, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, OnDataChangeListener, OnLoadNextListener, AdapterView.OnItemLongClickListener {


    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AutoLoadListView mListView;
    private LinearLayout mNoDataLayout;
    private MessageListAdapter adapter;

    /**
     * The message category sent with every request. It is set to tab position plus one, so the
     * first tab asks for category 1 and the second for category 2.
     */
    private int status = 1;
    /**
     * The 1-based page of the latest request. It is raised before each load-more and reset to 1 by
     * refresh, lazy load and accept.
     */
    private int page = 1;
    private int limit = 30;
    /**
     * Taken only from a non-empty first-page reply, and otherwise kept at its last value.
     */
    private int totalPage;
    /**
     * True from a load-more request until its reply, as read-status and accept failures also reach
     * onLoadFailure.
     */
    private boolean loadingNext;

    private MyNewsPresenter newsPresenter;
    private MessageBean deleteBean;

    @Override
    public int getContentView() {
        return R.layout.view_refresh_listview;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);
        mNoDataLayout = $(R.id.mNoDataLayout);
        newsPresenter = new MyNewsPresenterImpl(this);
        status = getPosition() + 1;
        init();
    }

    private void init() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);

        // Only status 1 builds the adapter without a callback. Every other status passes one, so
        // the adapter can ask for a request to be accepted by its message ID.
        if (status == 1)
            adapter = new MessageListAdapter(getActivity());
        else
            adapter = new MessageListAdapter(getActivity(), new MessageListAdapter.OnRequestListener() {
                @Override
                public void acceptRequest(String messageID) {
                    newsPresenter.acceptRequest(messageID);
                }
            });
        // The adapter reports whether it is empty to onDataChagne, which shows or hides the
        // no-data layout.
        adapter.setDataChangeListener(this);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadNextListener(this);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    public void onRefresh() {
        // The footer goes back to Idle so a list that had reached TheEnd can load more again after
        // the refresh.
        mListView.setState(LoadingFooter.State.Idle);
        page = 1;
        newsPresenter.getMessage(status, page, limit);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageBean item = adapter.getItem(position);
        // Only items whose readStatus is not 1 send a read update. onSetReadStatus ignores the
        // reply, so the row is not redrawn here.
        if (item != null && item.readStatus != 1) {
            newsPresenter.setReadStatus(item.messageID);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        page = 1;
        newsPresenter.getMessage(status, page, limit);
    }

    @Override
    public void onGetMessage(MessageListBean data) {
        ArrayList<MessageBean> dataList = data.list;
        loadingNext = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (dataList != null && !dataList.isEmpty()) {
            if (page == 1) {
                adapter.setData(dataList);
                // totalPage is updated only from page 1 and then guides every later load-more.
                totalPage = data.totalPage;
            } else {
                adapter.addData(dataList);
            }
        } else {
            // An empty reply clears the list only on the first page. An empty later page leaves
            // the rows already shown.
            if (page == 1)
                adapter.setData(null);
        }


        // Example: with totalPage 3, the footer shows the end after two load-more requests. An
        // empty first reply leaves totalPage at 0, so the end shows at once.
        if (page >= totalPage) {
            mListView.setState(LoadingFooter.State.TheEnd);
        }
    }

    @Override
    public void onSetReadStatus(String msg) {

    }

    @Override
    public void onAcceptRequest(String msg) {
        mListView.setState(LoadingFooter.State.Idle);
        // After an accept, the list is reloaded from page 1 with the footer reset, so rows from
        // later pages are dropped until the user scrolls again.
        newsPresenter.getMessage(status, page = 1, limit);
    }

    @Override
    public void onLoadFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-more keeps the rows shown and its page is asked for again next time.
        if (loadingNext && page > 1) page--;
        else adapter.setData(null);
        loadingNext = false;
    }

    @Override
    public void deleteMessageSuccess() {
        // deleteBean holds the row confirmed in the dialog. It is removed from the adapter only
        // after the server reports success.
        adapter.deleteDate(deleteBean);

    }

    @Override
    public void deleteMessageFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadNext() {
        loadingNext = true;
        // The pre-increment asks for the next page, so from page 1 this requests page 2.
        // onLoadFailure steps page back if that request fails.
        newsPresenter.getMessage(status, ++page, limit);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {
        PromptDialogFragment.show(getChildFragmentManager(), getString(R.string.dialog_delete_news), new OnPromptDialogListener() {
            @Override
            public boolean onDialogClick(boolean isConfirm) {
                if (isConfirm) {
                    // The position captured at the long press is looked up again only when the
                    // user confirms.
                    MessageBean messageBean = adapter.getItem(position);
                    deleteBean = messageBean;
                    newsPresenter.deleteMessage(messageBean);
                }
                return true;
            }
        });
        return false;
    }
}
