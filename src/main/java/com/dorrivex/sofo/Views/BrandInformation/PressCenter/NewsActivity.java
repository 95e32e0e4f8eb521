/*
 * Shows a paged, pull-to-refresh list of news items for one of four categories, chosen by the
 * "type" intent extra, and opens a detail screen for a tapped item. Pages are requested through
 * the presenter, which answers through newsCenterSuccess or newsCenterFailure. The field pageIndex
 * is the state shared by these paths: refresh sets it back to 1, a non-empty successful load moves
 * it to the next page unless the last page was reached, and onLoadNext requests whatever page it
 * then holds.
 */
package com.dorrivex.sofo.Views.BrandInformation.PressCenter;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.dorrivex.Interface.Adapter.NewsAdapter;
import com.dorrivex.Interface.Bean.NewsBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.BrandInformation.News.INewsPresenter;
import com.dorrivex.Interface.Views.BrandInformation.News.INewsView;
import com.dorrivex.Interface.Views.BrandInformation.News.NewsPresenterImpl;
import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.Interface.Widget.AutoLoad.OnLoadNextListener;
import com.dorrivex.Interface.Widget.LoadingFooter;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * 新闻列表
 */
public class NewsActivity extends BaseTitleActivity implements INewsView, OnDataChangeListener, SwipeRefreshLayout.OnRefreshListener, OnLoadNextListener ,AdapterView.OnItemClickListener {
	/**
	 * These values index R.array.news_menu in initTitle, so their order must match that array;
	 * PressCenterFragment sends them and loadData passes them to the presenter.
	 */
	public static final int NEWS = 0;//新闻
	public static final int INDUSTRY_TRENDS = 1;//行业动态
	public static final int LATEST_ACTIVITY = 2;//最新活动
	public static final int HEALTH_TOPICS = 3;//健康话题

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private AutoLoadListView mListView;
	private NewsAdapter adapter;

	private INewsPresenter newsPresenter;
	private View mNoDataLayout;

	private int type;
	/**
	 * Starts at 1; after a non-empty successful load it already holds the next page to request.
	 */
	private int pageIndex = 1;
	/**
	 * Copied from each successful response and compared with pageIndex to decide when the list has
	 * ended.
	 */
	private int totalPage;
	private int pageLimit = 30;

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
		newsPresenter = new NewsPresenterImpl(this);

		// A missing extra falls back to NEWS.
		type = getIntent().getIntExtra("type", NEWS);

		initTitle();
		initSwipeRefreshLayout();
		initListView();
		// The first request comes after the adapter exists, because newsCenterSuccess writes into
		// it.
		loadData(pageIndex);
	}

	private void initListView() {
		adapter = new NewsAdapter(this);
		adapter.setDataChangeListener(this);
		mListView.setAdapter(adapter);
		mListView.setOnLoadNextListener(this);
		mListView.setOnItemClickListener(this);
	}

	private void initSwipeRefreshLayout() {
		mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}

	private void initTitle() {
		String[] titles = getResources().getStringArray(R.array.news_menu);
		setTitle(titles[type]);
	}

	@Override
	public void onRefresh() {
		// Returns the footer to Idle, clearing a TheEnd state left by an earlier load.
		mListView.setState(LoadingFooter.State.Idle);
		// Assigning the field, not only passing 1, is what makes newsCenterSuccess replace the
		// list instead of appending to it.
		loadData(pageIndex = 1);
	}

	public void loadData(int pageIndex) {
		newsPresenter.newsCenter(pageIndex, pageLimit, type);
	}

	@Override
	public void onDataChagne(boolean isEmpty) {
		// Called through the listener the adapter got in initListView; shows the empty layout when
		// the adapter holds no items.
		mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
	}

	@Override
	public void newsCenterFailure(String message) {
		// Only stops the spinner; pageIndex is unchanged, so the next refresh or load-next asks
		// for the same page again.
		mSwipeRefreshLayout.setRefreshing(false);
		ToastHelper.showShort(message);
	}

	@Override
	public void newsCenterSuccess(NewsBean newsBean) {
		mSwipeRefreshLayout.setRefreshing(false);
		// Page 1 replaces the adapter data and later pages append to it.
		if (pageIndex == 1) adapter.setData(newsBean.list);
		else adapter.addData(newsBean.list);
		totalPage = newsBean.totalPage;

		// An empty list leaves both pageIndex and the footer unchanged.
		if (newsBean.list != null && !newsBean.list.isEmpty()) {// 有数据
			// With totalPage 3, a load at pageIndex 3 shows TheEnd, while a load at pageIndex 2
			// moves pageIndex on to 3.
			if (pageIndex >= totalPage) {
				mListView.setState(LoadingFooter.State.TheEnd);
			} else {
				pageIndex++;
			}
		}
	}

	@Override
	public void onLoadNext() {
		// pageIndex already points at the next page after a successful load
		loadData(pageIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewsBean.NewsItemBean newsItemBean = adapter.getItem(position);

		Intent intent = new Intent(this, NewsDetailActivity.class);
		// Sent under the key "NewsItemBean", which NewsDetailActivity reads with
		// getSerializableExtra.
		intent.putExtra("NewsItemBean", newsItemBean);
		startActivity(intent);
	}
}
