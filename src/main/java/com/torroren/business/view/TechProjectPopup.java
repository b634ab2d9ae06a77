package com.torroren.business.view;

import android.app.Activity;

import bean.ProjectEntry;
import bean.TechEntry;

/**
 * The details of one project a technician serves in an order (event 2029 of the older order
 * details screen): technician, project, duration, price, saler and clock state.
 */
public class TechProjectPopup extends InfoPopup {

    public TechProjectPopup(Activity activity, TechEntry tech, int projectId, int orderId) {
        super(activity, "项目详情");
        if (tech == null) {
            line("订单信息已更新，请重新操作");
            return;
        }
        line("订单号：" + orderId);
        line("技师：" + tech.getTechNo() + "号 " + tech.getTechName() + (tech.isPoint() ? "（点钟）" : "（轮钟）"));
        for (ProjectEntry project : tech.getProjects()) {
            if (project.getProjectId() != projectId) continue;
            line("项目：" + project.getProjectName());
            line("时长：" + project.getDuring() + "分钟");
            line("价格：￥" + project.getPrice());
            line("销售：" + (project.getSalerName().length() == 0 ? "无" : project.getSalerName()));
            String[] states = {"未开始", "服务中", "已完成"};
            int status = project.getStatus();
            line("状态：" + (status >= 0 && status < states.length ? states[status] : ""));
            return;
        }
        line("该项目已不在订单中");
    }
}
