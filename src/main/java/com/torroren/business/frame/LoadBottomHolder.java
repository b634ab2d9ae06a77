/*
 * Footer row for a paged RecyclerView that mirrors its adapter's load state. It shows a spinner
 * with a loading label, hides itself, or shows a failure label that retries when tapped. It acts
 * only when the adapter is a BaseListAdapter. For any other adapter, or for a state outside 0 to
 * 3, the recycled row keeps whatever it showed before.
 */
package com.torroren.business.frame;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.view.LoadRecycleView;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class LoadBottomHolder<T> extends BaseViewHolder<T> {
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.progressbar)
    public ProgressBar pb;
    @BindView(R.id.ll_container)
    public RelativeLayout container;

    public LoadBottomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<T> list, int position, BaseAdapter2<T> baseAdapter2) {
        if (baseAdapter2 instanceof BaseListAdapter) {
            BaseListAdapter<T> basDap = (BaseListAdapter<T>) baseAdapter2;
            // Read once before the switch and captured by the click handler, so the handler uses
            // the listener current at bind time; it may be null.
            final LoadRecycleView.RefreshListener listener = basDap.getRefreshListener();
            switch (basDap.getState()) {
                // States 0 and 1 both show the loading footer, and the click listener is cleared
                // so a tap does nothing.
                case 0:
                case 1:
                    // 加载中，显示底部
                    container.setVisibility(View.VISIBLE);
                    content.setVisibility(View.VISIBLE);
                    content.setText("加载更多...");
                    container.setOnClickListener(null);
                    pb.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // 上拉没有更多直接隐藏底部
                    container.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                    pb.setVisibility(View.GONE);
                    container.setOnClickListener(null);
                    content.setText("到底了");
                    break;
                case 3:
                    // 加载失败，点击重新加载
                    container.setVisibility(View.VISIBLE);
                    content.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    content.setText("加载失败");
                    // A tap only calls the listener and shows the loading text locally. The
                    // adapter state stays 3 until the adapter changes it and rebinds this row.
                    container.setOnClickListener(v -> {
                        // 重新加载更多
                        if (listener != null) {
                            listener.onRefresh();
                        }
                        content.setText("加载更多...");
                        pb.setVisibility(View.VISIBLE);
                    });
                    break;
            }
        }
    }
}
