/*
 * Shows the member page: a two-section header with promoter and application counts, over a host
 * that switches between the promoter list and the application list. The presenter loads the header
 * counts for the current month with status "INIT". The first onDataLoaded opens the list page, and
 * later loads only refresh the labels. The child lists keep the labels current by posting type 30
 * and 39 events, which this fragment receives between beforeInflate and onDestroy.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.DistributionTitle;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.CustomTwoSectionLayout;

import app.distribution.DistributionTitleLoader;

import app.event.Message2;

import java.util.Calendar;

import de.greenrobot.event.EventBus;

public class DistributionMemberFragment extends LoadFragment<DistributionTitleLoader, DistributionTitle> {

    public boolean firstLoad = true;
    public DistributionMemberListFragment listFragment;
    public DistributionMemberApplyFragment applyFragment;

    @BindView(R.id.distribute_member_section)
    public CustomTwoSectionLayout tsSection;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_distribution_member;
    }

    @Override
    public DistributionTitleLoader createPresenter() {
        // Same range as the application list's default: day 1 of the current month to today, with
        // the 0-based Calendar month raised by one.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        DateTime start = new DateTime();
        start.year = calendar.get(Calendar.YEAR);
        start.month = calendar.get(Calendar.MONTH) + 1;
        start.day = 1;
        DateTime end = new DateTime();
        end.year = calendar.get(Calendar.YEAR);
        end.month = calendar.get(Calendar.MONTH) + 1;
        end.day = calendar.get(Calendar.DAY_OF_MONTH);
        return new DistributionTitleLoader(start.toString(), end.toString(), "INIT");
    }

    @Override
    public void onDataLoaded(DistributionTitle data) {
        tsSection.setTexts("推广员(" + data.promoterNum + ")", "推广员申请(" + data.applyNum + ")");
        // The listener is set again on every load. showPage runs only on the first load, so a
        // later reload does not jump back to the list page.
        tsSection.setOnSelectListener(this::showPage);
        if (firstLoad) {
            firstLoad = false;
            showPage(0);
        }
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 30:
                // Type 30 carries its count as text in name (see DistributionMemberApplyFragment).
                tsSection.setSecondText("推广员申请(" + event.name + ")");
                break;

            case 39:
                // Type 39 carries a number, so event.subtype is used rather than event.name.
                tsSection.setFirstText("推广员(" + event.subtype + ")");
                break;
        }
    }

    /**
     * Follows the same pattern as the activity's tabs: each child is added on its first pick and
     * after that only shown or hidden. Any value of which other than 0 opens the application list.
     */
    private void showPage(int which) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (which == 0) {
            if (listFragment == null) {
                listFragment = new DistributionMemberListFragment();
                transaction.add(R.id.distribute_member_host, listFragment);
            } else transaction.show(listFragment);
            if (applyFragment != null) transaction.hide(applyFragment);
        } else {
            if (applyFragment == null) {
                applyFragment = new DistributionMemberApplyFragment();
                transaction.add(R.id.distribute_member_host, applyFragment);
            } else transaction.show(applyFragment);
            if (listFragment != null) transaction.hide(listFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
