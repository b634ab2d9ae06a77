/*
 * Checks the evaluation screens against the test server: the manager's score and list, the
 * detail's reply and hide actions, and the filter screen's result. openNewest seeds a 5-star
 * evaluation with a reply and a 2-star one without, checks the summary, and opens the detail of
 * the top row. The evaluation helper asks the server directly through the API service, so each
 * action is checked both on screen and in the stored state.
 */
package com.torroren.business.manager.evaluate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import com.torroren.business.bean.Evaluate;

import app.api.evaluate.EvaluateService;
import app.util.ApiClient;

/** Evaluations: read the shop's score and an evaluation, reply to it, take the reply back, hide it. */
public class EvaluateTest extends ServerTestCase {

    /** The evaluation as the server now answers it. */
    private static Evaluate evaluation(String commentId) {
        // blockingFirst waits for the request's first emission, so the test reads the server's
        // current answer synchronously.
        return ApiClient.createService(EvaluateService.class).getEvaluateDetail(commentId).blockingFirst().data.info;
    }

    private EvaluateDetailActivity openNewest() throws InterruptedException {
        server.addEvaluation(shopId, 5, "环境很好", "欢迎再来");
        server.addEvaluation(shopId, 2, "等太久了", null);
        login();
        EvaluateManagerActivity manager = open(EvaluateManagerActivity.class);
        await(() -> manager.tvScore.getText().length() > 0);
        // 3.5 is the mean of 5 and 2; one of the two is bad and one is good, so the good rate
        // shows 50%.
        assertEquals("3.5", manager.tvScore.getText().toString());
        assertEquals("2条评论", manager.tvCount.getText().toString());
        assertEquals("1", manager.tvBadCount.getText().toString());
        assertEquals("50%", manager.tvGoodRate.getText().toString());
        EvaluateListFragment list = manager.listFragment;
        await(() -> list.items.size() == 2);
        // The newest evaluation is listed first; the older row shows its content, its reply and
        // the label for deleting the reply.
        assertTrue(ScreenSteps.row(list.srlList.recyclerView, 0).contains("等太久了"));
        assertTrue(ScreenSteps.row(list.srlList.recyclerView, 1).containsAll(Arrays.asList("环境很好", "欢迎再来", "删除回应")));
        // Row 0 is the 2-star evaluation without a reply, which the tests then reply to or hide.
        Pickers.row(list.srlList.recyclerView, 0).performClick();
        return open(EvaluateDetailActivity.class, nextStarted(manager));
    }

    @Test
    public void replyToAnEvaluationAndTakeTheReplyBack() throws Exception {
        EvaluateDetailActivity detail = openNewest();
        assertEquals("等太久了", detail.tvContent.getText().toString());
        assertEquals("回应", detail.tvReply.getText().toString());
        detail.tvReply.performClick();
        DialogFragment dialog = ScreenSteps.dialog(detail, "EditEvaluateDialog");
        // The dialog's window exists only once the fragment shows it, so it is awaited before its
        // views are searched.
        await(() -> dialog.getDialog());
        View v = dialog.getDialog().getWindow().getDecorView();
        v.findViewById(R.id.dialog_edit_evaluate_send).performClick();
        // Sending an empty reply is refused with a toast and leaves the dialog's views usable for
        // the text.
        assertEquals("请输入回复内容", Pickers.toast("请输入回复内容"));
        ((EditText) v.findViewById(R.id.dialog_edit_evaluate_content)).setText("抱歉，已加派人手");
        v.findViewById(R.id.dialog_edit_evaluate_send).performClick();
        // After a reply, the same button reads as delete reply, which the next click uses to take
        // it back.
        await(() -> "删除回应".equals(detail.tvReply.getText().toString()));
        assertEquals("抱歉，已加派人手", detail.tvResponse.getText().toString());
        assertEquals("抱歉，已加派人手", evaluation(detail.evaluateId).replyList.get(0).content);

        settle();
        detail.tvReply.performClick();
        await(() -> "回应".equals(detail.tvReply.getText().toString()));
        // Taking the reply back empties the stored reply list and hides its block on screen.
        assertTrue(evaluation(detail.evaluateId).replyList.isEmpty());
        assertEquals(View.GONE, detail.llResponseHost.getVisibility());
    }

    @Test
    public void hideAnEvaluationAndShowItAgain() throws Exception {
        EvaluateDetailActivity detail = openNewest();
        assertEquals("隐藏", detail.tvHide.getText().toString());
        // The hidden marker is not shown until the evaluation is hidden.
        assertEquals(View.GONE, detail.ivHide.getVisibility());
        detail.tvHide.performClick();
        ScreenSteps.confirm(detail);
        await(() -> "取消隐藏".equals(detail.tvHide.getText().toString()));
        assertEquals(View.VISIBLE, detail.ivHide.getVisibility());
        // Hidden on screen has to match isShow being false in the server's state.
        assertTrue(!evaluation(detail.evaluateId).isShow);

        settle();
        detail.tvHide.performClick();
        ScreenSteps.confirm(detail);
        // A second hide click with confirmation shows the evaluation again and restores the label.
        await(() -> "隐藏".equals(detail.tvHide.getText().toString()));
        assertEquals(View.GONE, detail.ivHide.getVisibility());
    }

    @Test
    public void filterToTheUnansweredMiddlingOnes() throws Exception {
        server.addEvaluation(shopId, 5, "环境很好", "欢迎再来");
        server.addEvaluation(shopId, 2, "等太久了", null);
        server.addEvaluation(shopId, 5, "手法专业", null);
        login();
        EvaluateManagerActivity manager = open(EvaluateManagerActivity.class);
        EvaluateListFragment list = manager.listFragment;
        await(() -> list.items.size() == 3);
        tap(manager, R.id.bar_right);
        // The bar's right button starts the filter for a result; its intent is opened as the
        // filter screen.
        ShadowActivity.IntentForResult pick = shadowOf(manager).getNextStartedActivityForResult();
        EvaluateFilterActivity filter = open(EvaluateFilterActivity.class, pick.intent);
        tap(filter, R.id.evaluate_filter_not_response_host);
        settle();
        assertEquals("门店中评", filter.tvShopMiddle.getText().toString());
        // Together with unanswered, this option leaves only the 2-star evaluation out of the
        // three.
        tap(filter, R.id.evaluate_filter_shop_middle);
        filter.tbSubmit.secondButton.performClick();
        // Robolectric passes a result between separately opened activities only through
        // receiveResult, so the filter's result intent is handed to the manager by hand.
        shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        await(() -> list.items.size() == 1);
        assertEquals("等太久了", list.items.get(0).content);
    }
}
