/*
 * Paged, searchable list of distribution team members for the team given by the "id" and "type"
 * arguments. Typed keywords reach the presenter after a 400 ms pause. The filter dialog's choice
 * is stored in filterAll and filterText, applied to the presenter, and shown through the filter
 * icon and label colour. The "data" argument supplies the team counts shown in that dialog.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;
import com.torroren.business.bean.DistributionTeamCount;
import com.torroren.business.frame.LoadPagerFragment;
import com.zhy.autolayout.AutoLinearLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.distribute.DistributionTeamAdapter;

import java.util.concurrent.TimeUnit;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionCustomerSearchContract;
import app.distribution.DistributionCustomerSearchPagedList;

import app.util.DialogLauncher;
import app.util.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 分销团队列表
 */
public class DistributionTeamFragment extends LoadPagerFragment<DistributionCustomerSearchPagedList, DistributionCustomer>
        implements DistributionCustomerSearchContract.View {

    /**
     * Read from the "type" argument, defaulting to 0. createAdapter reads it, and it is only
     * assigned in createPresenter.
     */
    public int teamType;
    /**
     * The current filter choice is kept here so that reopening the dialog starts from it.
     */
    public boolean filterAll = true;
    public String filterText = "";

    @Override
    public DistributionCustomerSearchPagedList createPresenter() {
        String id = getArguments().getString("id");
        teamType = getArguments().getInt("type", 0);
        return new DistributionCustomerSearchPagedList(teamType, id);
    }

    @Override
    public BaseListAdapter<DistributionCustomer> createAdapter() {
        return new DistributionTeamAdapter(items, teamType);
    }

    @Override
    public String getErrorText() {
        return "暂无权限";
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returns null instead of a decoration for the team list.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribution_team;
    }

    @Override
    public void initViews() {
        super.initViews();
        LinearLayout filterHost = (AutoLinearLayout) rootView.findViewById(R.id.distribution_team_filter_host);
        ImageView filterIcon = (ImageView) rootView.findViewById(R.id.distribution_team_iv_filter);
        // This local TextView shadows the filterText field, which is why the dialog callback
        // writes this.filterText.
        TextView filterText = (TextView) rootView.findViewById(R.id.distribution_team_tv_filter);

        EditText etKey = (EditText) rootView.findViewById(R.id.distribution_team_key);
        // debounce emits the keyword only after 400 ms with no further edits. addDisposable holds
        // the subscription.
        addDisposable(RxTextView.afterTextChangeEvents(etKey)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> presenter.setKeyword(event.view().getText().toString())));
        // The team counts passed in the arguments are handed to the filter dialog each time it
        // opens.
        DistributionTeamCount teamCount = (DistributionTeamCount) getArguments().getSerializable("data");
        filterHost.setOnClickListener(v -> DialogLauncher.showDistributionCustomerFilterDialog(getActivity(), filterAll,
                this.filterText, teamCount, (type, text) -> {
                    filterAll = type;
                    this.filterText = text;
                    presenter.applyFilter(filterAll, this.filterText);
                    // The plain icon and grey label mean no filter, which is all types with empty
                    // text. Any other choice switches to the selected icon and blue label.
                    if (filterAll && "".equals(this.filterText)) {
                        filterIcon.setImageResource(R.mipmap.icon_filter);
                        filterText.setTextColor(ResourceUtils.getColor(R.color.three_level));
                    } else {
                        filterIcon.setImageResource(R.mipmap.icon_filter_selected);
                        filterText.setTextColor(ResourceUtils.getColor(R.color.blue));
                    }
                }));
    }

}
