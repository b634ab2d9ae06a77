/*
 * Lets the user set a new round value for the technician passed in the intent and save it to the
 * server. initData reads the ClockTech, builds the title and shows the current round. The title's
 * right button runs validateRound and then saveRound, which sends the entered text and, on
 * success, posts an event and closes the page.
 */
package com.torroren.business.home.clock.ui;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ClockTech;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomLabelLayout;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.api.schedule.RoundApi;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import java.util.concurrent.TimeUnit;

/**
 * 修改技师轮次页面
 */

public class ChangeRoundActivity extends SimpleActivity {

    @BindView(R.id.change_round_current) public CustomLabelLayout llCurrent;
    @BindView(R.id.change_round_new) public CustomEditLayout elNew;

    /**
     * Set once in initData from the "tech" extra. The title and current-round label are built from
     * it, and saveRound sends its techId.
     */
    public ClockTech clockTech;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_change_round;
    }

    @Override
    public void initData() {
        clockTech = (ClockTech) getIntent().getSerializableExtra("tech");
        // Without a technician there is nothing to show or save, so the page closes before any
        // view is filled in.
        if (clockTech == null) {
            finish();
            return;
        }

        String techName = clockTech.techName;
        techName = FormatUtils.nullToEmpty(techName);
        // Wraps a non-empty name in parentheses for the title: techNo 12 with name Li gives
        // "12(Li)", and a null or empty name gives just "12".
        techName = "".equals(techName) ? techName : "(" + techName + ")";
        initTitleBar(clockTech.techNo + techName).setRightText("确定").setRightClickListener(v -> {
            if (!validateRound()) return;
            saveRound();
        });

        llCurrent.setContent(clockTech.round + "");
    }

    private boolean validateRound() {
        if (elNew.isContentEmpty()) {
            ToastUtil.showText("新轮次不能为空");
            return false;
        }
        return true;
    }

    private void saveRound() {
        // Never empty here because validateRound ran first. throttleFirst below lets only the
        // first emission of any 1000 ms window through.
        String round = elNew.getContent();
        // The round is sent as the raw entered text. The loading dialog stays up until the server
        // answers. The page closes only on success.
        ApiClient.createService(RoundApi.class).updateRound(clockTech.techId, round)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(20);
                        ToastUtil.showText("轮次设置成功");
                        finish();
                    }
                });
    }
}
