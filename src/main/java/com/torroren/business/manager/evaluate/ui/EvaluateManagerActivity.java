/*
 * Shows the shop's evaluation summary (score, stars, total, good rate, bad count) and hosts the
 * evaluation list fragment below it. ShopEvaluatePager loads the summary, and the first load adds
 * the list fragment with the current filter. The title bar's right button opens
 * EvaluateFilterActivity with that filter, and a returned filter replaces it and is passed to the
 * fragment. The list fragment posts event 12 after each page load, and this activity, registered
 * from bindViews to onDestroy, reloads the summary when it arrives.
 */
package com.torroren.business.manager.evaluate.ui;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.EvaluateFilter;
import com.torroren.business.bean.ShopEvaluate;
import com.torroren.business.frame.LoadActivity;

import app.event.Message2;

import app.evaluate.ShopEvaluatePager;

import de.greenrobot.event.EventBus;

import app.util.FormatUtils;

import app.adapter.TitleBar;
public class EvaluateManagerActivity extends LoadActivity<ShopEvaluatePager, ShopEvaluate> {

    @BindView(R.id.evaluate_manager_score)
    public TextView tvScore;
    @BindView(R.id.evaluate_manager_star)
    public RatingBar rbStar;
    @BindView(R.id.evaluate_manager_count)
    public TextView tvCount;
    @BindView(R.id.evaluate_manager_good_rate)
    public TextView tvGoodRate;
    @BindView(R.id.evaluate_manager_bad_count)
    public TextView tvBadCount;

    /**
     * Stays null until the first summary load creates it; after that it is reused.
     */
    public EvaluateListFragment listFragment;
    /**
     * Marks the result coming back from the filter screen in onActivityResult.
     */
    public static final int filterRequestCode = 100;
    /**
     * The filter shared by the list fragment and the filter screen; it starts as the default built
     * in createPresenter.
     */
    public EvaluateFilter filter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_evaluate;
    }

    @Override
    public TitleBar initTitleBar(String title) {
        super.initTitleBar(title);
        // The right button sends the current filter, so the filter screen opens with the choices
        // last applied.
        return setTitleText("评价管理").setRightText("筛选").setRightClickListener(view ->
            startActivityForResult(new Intent(this,
                    EvaluateFilterActivity.class)
                    .putExtra("filter", filter),
                    filterRequestCode)
        );
    }

    @Override
    public ShopEvaluatePager createPresenter() {
        // The default filter is set here so it exists before the list fragment and the filter
        // screen read it.
        filter = new EvaluateFilter(true,
                "", "",
                "ALL", "ALL");
        return new ShopEvaluatePager();
    }

    @Override
    public void onDataLoaded(ShopEvaluate data) {
        tvScore.setText(FormatUtils.nullToEmpty(data.score));
        // The star bar reads the same score string as a float.
        rbStar.setRating(FormatUtils.parseFloatOrZero(data.score));

        tvGoodRate.setText(FormatUtils.nullToEmpty(data.feedbackRate));
        tvBadCount.setText(FormatUtils.nullToEmpty(data.badNum));
        // Appends the Chinese word for "comments" to the total count.
        tvCount.setText(FormatUtils.nullToEmpty(data.allNum) + "条评论");

        // The fragment is added only once; later reloads from event 12 refresh just the summary
        // views.
        if (listFragment == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            listFragment = new EvaluateListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("filter", filter);
            listFragment.setArguments(bundle);
            transaction.add(R.id.evaluate_manager_content, listFragment);
            // commitAllowingStateLoss lets the add go through even after the activity state is
            // saved, where commit() would throw IllegalStateException.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the filter screen's request with an OK result and an intent present.
        if (requestCode == filterRequestCode
                && resultCode == RESULT_OK
                && data != null) {
            filter = (EvaluateFilter) data.getSerializableExtra("filter");
            // A result without a "filter" extra ends here, so the fragment is never given null.
            if (filter == null) return;
            if (listFragment != null) listFragment.applyFilter(filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        // Event 12 reloads only the summary; the list fragment handles its own reloads.
        if (msg.getType() == 12) loadData(false);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
}
