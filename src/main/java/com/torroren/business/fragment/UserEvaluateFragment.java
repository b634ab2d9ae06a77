/*
 * Shows the reviews for one user in a pull-to-refresh list with a centered placeholder, filled by
 * EvaluateTask requests that all report to the single requestCallback. onCreateView and onRefresh
 * ask for page 1. In paged mode, scrolling to the bottom asks for the next page and the callback
 * appends it; otherwise each response replaces the list and, above ten rows, adds a footer leading
 * to EvaluateManagerActivity. pageNumber, totalPage, loading and refreshing are shared by the
 * scroll handler and the callback, and refreshing marks a next-page request rather than a
 * pull-to-refresh.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.EvaluateAdapter;

import model.EvaluateItem;

import net.ApiCallbacks;
import request.EvaluateTask;

import com.torroren.business.R;
import com.torroren.business.manager.evaluate.ui.EvaluateManagerActivity;

import util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserEvaluateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private TextView emptyView;
	private TextView moreFooter;
	private List<EvaluateItem> comments;
	private EvaluateAdapter adapter;
	public UserEvaluateFragment() {}

	/**
	 * With the no-argument constructor these defaults give paged mode and userId 0. loading blocks
	 * a second scroll-triggered request until a response or failure clears it.
	 */
	boolean paged = true;
	int totalRow = 0;
	int pageNumber = 1;
	int totalPage = 1;
	boolean loading = false;
	boolean refreshing = false;
	public int userId;
	/**
	 * userEvaluatePaged chooses between appending pages on scroll and showing one replaced page
	 * with a view-all footer.
	 */
	@SuppressLint("ValidFragment")
	public UserEvaluateFragment(int userId, boolean userEvaluatePaged) {
		super();
		this.userId = userId;
		paged = userEvaluatePaged;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initData();

		FrameLayout layout = new FrameLayout(context);

		listView = new ListView(context);
		listView.setDivider(new ColorDrawable(0xFFE6E6E6));
		// The cast truncates the pixel size, so at density 3 the 0.5dp divider (1.5 pixels)
		// becomes 1 pixel.
		listView.setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));

		emptyView = new TextView(context);
		emptyView.setText("暂无评价数据");

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		refreshLayout = new SwipeRefreshLayout(context);
		refreshLayout.addView(listView, lp);
		layout.addView(refreshLayout, lp);
		refreshLayout.setOnRefreshListener(this);
		emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		layout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));

		// Shows the spinner for the first load, and refreshing is cleared so the response replaces
		// the list rather than appending to it.
		if (null != refreshLayout) {
			refreshLayout.setRefreshing(true);
		}
		refreshing = false;
		new EvaluateTask(context, requestCallback, userId + "", "1").execute();
		return layout;
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		intent.putExtra("userId", userId);
		intent.setClass(context, EvaluateManagerActivity.class);
		context.startActivity(intent);
	}

	ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onSuccess(String response) {
			try {
				JSONObject json = new JSONObject(response);

				int statusCode = json.getInt("statusCode");
				if (1 == statusCode) {
					// In replace mode only page 1 is requested; a later page arriving now is from an earlier request.
					if (paged && !refreshing && json.getJSONObject("data").getInt("pageNumber") != 1) return;
					// The list is created once and kept because the adapter holds it. A page-1
					// response clears it, while a next-page response in paged mode keeps the rows
					// and appends.
					if (null == comments) {
						comments = new ArrayList<EvaluateItem>();
					} else if (!paged || !refreshing) {
						comments.clear();
					}
					JSONObject data = json.getJSONObject("data");
					totalRow = data.getInt("totalRow");
					pageNumber = data.getInt("pageNumber");
					totalPage = data.getInt("totalPage");
					JSONArray list = data.getJSONArray("list");
					// The placeholder shows only when the server reports zero rows, and in that
					// case a footer from an earlier response stops opening the full list.
					emptyView.setVisibility(View.VISIBLE);
					if (totalRow > 0) {
						emptyView.setVisibility(View.GONE);
					}else if (moreFooter != null) {
						moreFooter.setOnClickListener(null);
					}
					for (int i = 0, size = list.length(); i < size; i++) {
						EvaluateItem item = new EvaluateItem();
						JSONObject detail = list.getJSONObject(i);
						item.setComment(detail.getString("comment"));
						item.setCreateTime(detail.getLong("create_time"));
						item.setAvatar(detail.getString("avatar"));
						item.setTechName(detail.getString("tech_name"));
						item.setRate(detail.getInt("rate"));
						comments.add(item);
					}

					if (adapter == null) {
						adapter = new EvaluateAdapter(context, comments);
						listView.setAdapter(adapter);
					} else {
						adapter.setData(comments);
					}
				    // Example in single-page mode: totalRow 25 adds the footer, removing any
				    // earlier copy first so it is never attached twice, while totalRow 8 removes
				    // it.
				    if (paged){
				    	listView.setOnScrollListener(UserEvaluateFragment.this);
					}else {
						if (totalRow > 10) {
							if (moreFooter == null) {
								moreFooter = (TextView) LayoutInflater.from(context).inflate(R.layout.foot_more, listView, false);
							}else {
								listView.removeFooterView(moreFooter);
							}
							listView.addFooterView(moreFooter);
							moreFooter.setText("查看全部评价");
							moreFooter.setOnClickListener(moreClickListener);
						}else {
							listView.removeFooterView(moreFooter);
						}
						listView.setOnScrollListener(null);
					}

					if (null != refreshLayout) {
						refreshLayout.setRefreshing(false);
					}
				} else {
					if (null != refreshLayout) {
						refreshLayout.setRefreshing(false);
					}
					ErrorHandler.handle(context, statusCode, new Throwable(json.getString("message")));
					// A failed next-page request undoes the increment made in onScroll, so
					// scrolling again asks for the same page.
					if (refreshing) pageNumber--;
				}

			} catch (Exception ex) {
				if (null != refreshLayout) {
					refreshLayout.setRefreshing(false);
				}
				if (refreshing) pageNumber--;
				ErrorHandler.handle(context, 101, ex);
			}finally {
				// Runs on every path, including the early return for a stale page, so a later
				// scroll can request again.
				loading = false;
			}

		}

		@Override
		public void onFailure() {
			loading = false;
			if (refreshing) pageNumber--;
			if (null != refreshLayout) {
				refreshLayout.setRefreshing(false);
			}
		}
	};

	@Override
	public void onRefresh() {
		if (paged){
			pageNumber = 1;
			totalPage = 1;
			totalRow = 0;
		}
		refreshing = false;
		new EvaluateTask(context, requestCallback, userId + "", "1").execute();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount == 0)
			return;
		int lastItem = view.getLastVisiblePosition();
		// Fires when the last row is visible: with 20 items, position 19 exceeds 18. When no page
		// remains, loading stays set, so further scrolls do nothing until a later response clears
		// it.
		if ((lastItem > totalItemCount - 2) && !loading) {
			loading = true;
			if (totalPage > pageNumber) {
				pageNumber++;
				refreshing = true;
				new EvaluateTask(context, requestCallback, userId + "", pageNumber + "").execute();
			}
		}

	}
	/**
	 * Footer action that opens the same screen as onClick, with this fragment's userId.
	 */
	View.OnClickListener moreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), EvaluateManagerActivity.class);
			intent.putExtra("userId", userId);
			getActivity().startActivity(intent);

		}
	};

}
