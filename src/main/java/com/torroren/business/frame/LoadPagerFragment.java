/*
 * Fragment counterpart of the paged-list activity base: presenter callbacks fill items and the
 * adapter. The first content goes through showPageData, which inflates the layout into
 * frameLayout, binds srlList there and builds the list through onDataLoaded(null) and
 * initRecycler. Unlike the activity, it also keeps the section titles in the titles field on full
 * loads. Its initRecycler also treats a null result as having no more pages.
 */
package com.torroren.business.frame;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroren.business.R;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.view.LoadRecycleView;

import java.util.ArrayList;
import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.adapter.BaseDataContract;
import app.adapter.DividerDecoration;

/**
 * 分页加载和下拉刷新Fragment基类
 */
public abstract class LoadPagerFragment<P extends BaseDataContract.PageCallback, M> extends LoadFragment<P, M>
        implements BaseDataContract.PageView<M> {

    public DataPager<M> pager;
    public PagerResult<M> result;
    public List<M> items = new ArrayList<M>();
    /**
     * Titles from the latest full load; onDataLoaded and showPageData clear and refill it.
     */
    public List<Title> titles = new ArrayList<Title>();
    public int page = 1;

    public BaseListAdapter<M> adapter;
    public abstract BaseListAdapter<M> createAdapter();

	@BindView(R.id.srl_load)
	public LoadRecycleView srlList;
	
	public RecyclerView.ItemDecoration createItemDecoration() {
		return new DividerDecoration(getActivity(), 1);
	}

	/**
	 * The content fill of LoadFragment: for a paged list it is building the list; the pages call
	 * it, so a screen's own additions to it run too.
	 */
	@Override
	public void onDataLoaded(M data) {
		initRecycler(data);
	}

	@Override
	public void initRecycler(M header) {
		srlList.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = createAdapter();
		// A null result, before any page has arrived, counts as no more pages and hides the
		// footer.
		adapter.setHasMore(result != null && !result.isLastPage);
		srlList.setAdapter(adapter);

		srlList.setRefreshListener(new LoadRecycleView.RefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				presenter.refresh();
			}

			@Override
			public void onLoadMore() {
				// Asks for page + 1, so page 2 loaded asks for 3; once the last page is in,
				// nothing is asked.
				if (!result.isLastPage)
					presenter.loadMore(page + 1);
			}
		});
	}

	@Override
	public void loadData(boolean isByEvent) {
		switch (state) {
		case 3:
		case 2:
			presenter.load();
			break;
		case 1:
			break;
		case 4:
			// 正常状态下按当前页数重新加载
			if (isByEvent)
				srlList.setRefreshing(true);
			presenter.reload(page);
			break;
		}
	}

	@Override
	public void onDataLoaded(PagerResult<M> pager, List<Title> titles) {
		this.result = pager;
		
		items.clear();
		if (!pager.isByEvent)
			page = 1;
		if (pager.list != null)
			items.addAll(pager.list);
		
		// Cleared before the null check, so a null titles argument leaves no stale titles behind.
		this.titles.clear();
		if (titles != null)
			this.titles.addAll(titles);
		
		// Before the first content srlList is unbound: an empty result shows the empty view,
		// otherwise showPageData builds the list.
		if (srlList == null) {
			if (items.isEmpty()) {
				showEmpty();
			} else
				showPageData(pager, titles);
			return;
		}

		srlList.setRefreshing(false);
		adapter.setData(items);
		adapter.setHasMore(!pager.isLastPage);
		if (items.isEmpty()) {
			showEmpty();
		} else {
			if (state != 4) {
				state = 4;
				updateStateViews();
			}
		}
	}

	@Override
	public void onLoadMore(PagerResult<M> pager) {
		this.result = pager;
		
		// A load-more result is counted as the next page, so page moves from 2 to 3.
		page++;
		if (pager.list != null)
			items.addAll(pager.list);
		adapter.updateData(items, pager.isLastPage);
	}

	@Override
	public void onLoadError() {
		showError();
	}

	@Override
	public void showNoMore() {
		// No bound list means nothing is shown, so the error view appears instead.
		if (srlList != null)
			srlList.setRefreshing(false);
		else showError();
	}

	@Override
	public void onLoadFinish() {
		adapter.finishLoading();
	}

	@Override
	public void onResult(PagerResult<M> pager, Object condition) {
		this.result = pager;
		
		items.clear();
		if (!pager.isByEvent)
			page = 1;
		if (pager.list != null)
			items.addAll(pager.list);

		if (srlList == null) {
			if (items.isEmpty()) {
				if (condition == null)
					showEmpty();
				else
					showSearchEmpty();
			} else
				showPageData(pager, new ArrayList<Title>(titles));
			return;
		}

		srlList.setRefreshing(false);
		adapter.setData(items);
		adapter.setHasMore(!pager.isLastPage);
		if (items.isEmpty()) {
			if (condition == null)
				showEmpty();
			else
				showSearchEmpty();
		} else {
			if (state != 4) {
				state = 4;
				updateStateViews();
			}
		}
	}

	@Override
	public void setPager(DataPager<M> pager) {
		this.pager = pager;
	}

	@Override
	public void showPageData(PagerResult<M> pager, List<Title> titles) {
		this.result = pager;
		
		items.clear();
		if (pager != null && pager.list != null && !pager.list.isEmpty())
			items.addAll(pager.list);

		this.titles.clear();
		if (titles != null)
			this.titles.addAll(titles);
		
		page = 1;
		// Set before updateStateViews so that the content gets shown.
		state = 4;

		/**设置内容布局**/
		if (contentView == null) {
			contentView = View.inflate(getContext(), getContentLayoutId(), null);
			frameLayout.addView(contentView);
		} else {
			// Detached from any other parent first, since addView throws for a View that still has
			// one.
			if (contentView.getParent() != frameLayout) {// 移除之前的父容器后，重新添加
				if (contentView.getParent() != null) {
					ViewGroup vp = (ViewGroup) contentView.getParent();
					if (vp != null) vp.removeView(contentView);
				}
				frameLayout.addView(contentView);
			}
		}
		// Binding searches frameLayout, so the content must be attached first; the binding fails
		// without R.id.srl_load.
		ButterKnife.bind(this, frameLayout);
		
		/**添加分割线**/
		RecyclerView.ItemDecoration decoration = createItemDecoration();
		if (decoration != null)
			srlList.setItemDecoration(decoration);
		
		// Reaches initRecycler, which reads the result set at the top of this method.
		onDataLoaded(null);
		updateStateViews();
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_list_pager;
	}
}
