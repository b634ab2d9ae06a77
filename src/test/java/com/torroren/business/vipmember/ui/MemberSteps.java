package com.torroren.business.vipmember.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.CardManager;

import app.mivavio.CardPackageApi;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;

/**
 * Data the member and card tests start from, put in through the app's own calls (the logged-in
 * owner's): members, card packages, cards sold.
 */
final class MemberSteps {

    private MemberSteps() {
    }

    static <T> T ok(BaseResult<T> result) {
        assertEquals(result.message, 0, result.code);
        return result.data;
    }

    static VipMemberApi members() {
        return ApiClient.createService(VipMemberApi.class);
    }

    /** Adds a member with the next member number; returns its id. */
    static String addMember(String name, String phone) {
        JsonObject o = ok(members().addVipMember("", "", name, 1, phone, "", "", "", "", true).blockingFirst());
        return o.get("memberId").getAsString();
    }

    /** Saves a charge card package (pay price, get price + gift); returns the package as listed. */
    static CardManager addChargePackage(String name, String price, String gift) {
        ok(ApiClient.createService(CardPackageApi.class).saveCardPackage("CHARGE", name, price, 0, gift, "", "", 0, "",
                "[]", false, "", null, null, null, null, null, true, "", "[]", "", 0, "", "").blockingFirst());
        DataPager<CardManager> list = ok(ApiClient.createService(CardPackageApi.class)
                .getCardPackageList("CHARGE", 1, 20).blockingFirst());
        return list.dataList.list.get(0);
    }

    /** Sells the member a package, paid in cash (pay id 1). */
    static void sell(String memberId, CardManager pkg) {
        ok(members().chargeCardPackage(memberId, pkg.versionId, "", "", "[]",
                "[{\"payId\":1,\"payAmt\":" + pkg.packagePrice + "}]", "", "").blockingFirst());
    }
}
