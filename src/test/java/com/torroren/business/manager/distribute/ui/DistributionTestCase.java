package com.torroren.business.manager.distribute.ui;

import com.google.gson.JsonObject;
import com.torroren.business.testing.ServerTestCase;

import server.DistributionData;

/** The distribution tests: the owner logged in, and the customers' side of distribution at hand. */
public abstract class DistributionTestCase extends ServerTestCase {

    /** What the customers' side puts in (applications, orders, withdrawals); hold the data lock. */
    protected DistributionData dd() {
        return DistributionData.of(server.data());
    }

    /** A project of the shop put into distribution: promoters earn the percentage of its price. */
    protected String projectInDistribution(String name, String price, String percent) {
        String project = server.addProject(shopId, "足疗", name, price, 60);
        synchronized (server.data()) {
            JsonObject scope = new JsonObject();
            scope.addProperty("isOpen", true);
            scope.addProperty("isPromoterOpen", true);
            scope.addProperty("promoterDistributionType", "RATIO");
            scope.addProperty("promoterDistributionFirst", percent);
            dd().shop(shopId).scopes.put(project, scope);
        }
        return project;
    }

    /** A customer the shop made its promoter; the promoter's id. */
    protected String promoter(String name, String phone) {
        synchronized (server.data()) {
            DistributionData.Promoter p = new DistributionData.Promoter();
            p.userId = dd().newId();
            p.userName = name;
            p.userPhone = phone;
            p.createTime = p.bindTime = System.currentTimeMillis();
            dd().shop(shopId).promoters.put(p.userId, p);
            return p.userId;
        }
    }
}
