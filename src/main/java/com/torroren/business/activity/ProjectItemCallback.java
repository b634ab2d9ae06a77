package com.torroren.business.activity;

import java.math.BigDecimal;

import adapter.ProjectAdapter;
import app.util.ToastUtil;
import bean.OrderProject;
import model.TimesCardItem;

/**
 * A tap on a project line of the older confirm-pay screen: its units paid by the member's times
 * cards are given back to the other ways of payment, or taken by the cards again (as many as the
 * cards have left for that project beside the other lines).
 */
public class ProjectItemCallback implements ProjectAdapter.Callback {

    private final HomeOrderConfirmPayActivity activity;

    public ProjectItemCallback(HomeOrderConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        HomeOrderConfirmPayActivity a = activity;
        OrderProject project = a.orderProjects.get(position);
        if (project.getVipCount() > 0) {
            project.setVipCount(0);
        } else {
            int left = 0;
            for (Object card : a.cardList) {
                TimesCardItem item = (TimesCardItem) card;
                if (item.getProjectId() == project.getProjectId() && item.getTimes() != null) {
                    left += item.getTimes().intValue();
                }
            }
            for (OrderProject other : a.orderProjects) {
                if (other != project && other.getProjectId() == project.getProjectId()) left -= other.getVipCount();
            }
            if (left <= 0) {
                ToastUtil.show(a, "该项目没有可用的次卡");
                return;
            }
            project.setVipCount(Math.min(left, project.getCount()));
        }
        PayTypeCheckedListener.refill(a);
    }
}
