package com.torroren.business.vipmember.ui;

import static com.torroren.business.testing.Pickers.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.testing.ServerTestCase;
import com.torroren.business.vipmember.holder.VipMemberCardListHolder;

import java.util.List;

import app.mivavio.CardPackageApi;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;

/**
 * Data the member and card tests start from, put in through the app's own calls (the logged-in
 * owner's): members, card packages, cards sold; and steps several screens share.
 */
public final class MemberSteps {

    private MemberSteps() {
    }

    public static <T> T ok(BaseResult<T> result) {
        assertEquals(result.message, 0, result.code);
        return result.data;
    }

    public static VipMemberApi members() {
        return ApiClient.createService(VipMemberApi.class);
    }

    /** Adds a member with the next member number; returns its id. */
    public static String addMember(String name, String phone) {
        JsonObject o = ok(members().addVipMember("", "", name, 1, phone, "", "", "", "", true).blockingFirst());
        return o.get("memberId").getAsString();
    }

    /** Saves a charge card package (pay price, get price + gift); returns the package as listed. */
    public static CardManager addChargePackage(String name, String price, String gift) {
        return addChargePackage(name, price, gift, "");
    }

    /** The same at a discount ("8": 8折; "" none). */
    public static CardManager addChargePackage(String name, String price, String gift, String discount) {
        ok(ApiClient.createService(CardPackageApi.class).saveCardPackage("CHARGE", name, price, 0, gift, "", "", 0, "",
                "[]", !discount.isEmpty(), discount, null, null, null, null, null, true, "", "[]", "", 0, null, "", "").blockingFirst());
        DataPager<CardManager> list = ok(ApiClient.createService(CardPackageApi.class)
                .getCardPackageList("CHARGE", 1, 20).blockingFirst());
        return list.dataList.list.get(0);
    }

    /** Saves a times card package of one project, times each (rule 0: counted per project); returns it as listed. */
    public static CardManager addTimesPackage(String name, String price, String projectId, int times) {
        return addProjectPackage("TIMES", name, price, projectId, times, "");
    }

    /** A times (TIMES) or term (TERM, days long) card package of one project; returns it as listed. */
    public static CardManager addProjectPackage(String type, String name, String price, String projectId, int times, String days) {
        String project = "{\"subjectType\":\"PROJECT\",\"presentType\":0,\"totalKindNum\":1,\"optionalKindNum\":1,"
                + "\"shopSubjectDetails\":[{\"subjectId\":\"" + projectId + "\",\"number\":" + times + "}]}";
        ok(ApiClient.createService(CardPackageApi.class).saveCardPackage(type, name, price, null, null, null, null, null, null,
                null, null, null, "TERM".equals(type) ? 2 : 0, project, null, null, null, days.isEmpty(), days, "[]", "", 0, null, "", "")
                .blockingFirst());
        return ok(ApiClient.createService(CardPackageApi.class).getCardPackageList(type, 1, 20).blockingFirst()).dataList.list.get(0);
    }

    /** Sells the member a package, paid in cash (pay id 1). */
    public static void sell(String memberId, CardManager pkg) {
        ok(members().chargeCardPackage(memberId, pkg.versionId, "", "", "[]",
                "[{\"payId\":1,\"payAmt\":" + pkg.packagePrice + "}]", "", "").blockingFirst());
    }

    /** Taps a view and lets the main looper run (ButterKnife's click debouncing re-arms there). */
    public static void press(Activity screen, int id) {
        ServerTestCase.tap(screen, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the screen's confirm dialog with its confirm button; returns the question it asked. */
    public static String confirm(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        String question = ((TextView) dialog.getView().findViewById(R.id.dialog_confirm_title)).getText().toString();
        dialog.getView().findViewById(R.id.dialog_opt_submit).performClick();
        return question;
    }

    /** Taps the pay method of that name in a pay screen's grid. */
    public static void tapPayMethod(RecyclerView grid, List<PayMethod> methods, String name) {
        for (int i = 0; i < methods.size(); i++) {
            if (name.equals(methods.get(i).payName)) {
                row(grid, i).performClick();
                return;
            }
        }
        throw new AssertionError("no pay method " + name);
    }

    /** The card row at index of the group at position of the member detail's card list. */
    public static VipMemberCardListHolder cardRow(VipMemberDetailActivity detail, int group, int index) {
        RecyclerView inner = row(detail.rvCard, group).findViewById(R.id.item_vip_member_card_inner);
        row(inner, index);
        return (VipMemberCardListHolder) inner.findViewHolderForAdapterPosition(index);
    }
}
