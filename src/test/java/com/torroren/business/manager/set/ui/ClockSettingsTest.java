/*
 * Robolectric test of the clock rules form against the test server. Three techs are added: numbers
 * 8 and 9 with gender 0, and number 12 with gender 1. The test checks the form's minute validation
 * and picks a tech out of the clock through a picker whose result is passed back by hand. It then
 * reads the saved rules and opens the clock order screen to see them applied.
 */
package com.torroren.business.manager.set.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torroren.business.R;
import com.torroren.business.bean.ClockParam;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.settings.SettingsApi;
import app.util.ApiClient;

/** Clock rules: by gender, a tech out of the clock table, a tech's card back within 5 minutes; the clock order follows them. */
public class ClockSettingsTest extends ServerTestCase {

    @Test
    public void setTheClockRulesAndTakeATechOut() throws Exception {
        server.addTech(shopId, "8", "小美", 0, "技师");
        String out = server.addTech(shopId, "9", "小丽", 0, "技师");
        server.addTech(shopId, "12", "小刚", 1, "高级技师");
        login();
        SetClockActivity menu = open(SetClockActivity.class);
        tap(menu, R.id.clock_set_param);
        SetClockParamActivity form = open(SetClockParamActivity.class, nextStarted(menu));
        tap(form, R.id.clock_param_type_two);
        settle();
        tap(form, R.id.clock_param_back_three);
        settle();
        tap(form, R.id.bar_right);
        // The minutes are checked on save: an empty field is refused first, then 0, and a positive
        // number passes.
        assertEquals("请输入未超过的分钟数", toast("请输入未超过的分钟数"));
        form.rlBackThree.setContent("0");
        tap(form, R.id.bar_right);
        assertEquals("未超过的分钟数需大于0", toast("未超过的分钟数需大于0"));
        form.rlBackThree.setContent("5");

        tap(form, R.id.clock_param_not_join);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        TechNotJoinActivity picker = open(TechNotJoinActivity.class, pick.intent);
        // Row 1 of the picker is tech 9, which the form then shows by number.
        Pickers.row(picker.rvList, 1).performClick();
        tap(picker, R.id.bar_right);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("9", form.slNotJoin.getContent());
        tap(form, R.id.bar_right);
        assertEquals("设置成功", toast("设置成功"));

        ClockParam p = ApiClient.createService(SettingsApi.class).getRoundParam(shopId).blockingFirst().data.param;
        // Integers and a string are mixed in these lists, so the types are compared too: way and
        // order are numbers, and the minutes are kept as a string.
        assertEquals(Arrays.asList(1, 2, "5"), Arrays.asList(p.roundWay, p.backOrder, p.backMaxMinute));
        assertEquals(1, p.notRoundTechList.size());
        assertEquals(out, p.notRoundTechList.get(0).techId);

        // the clock order follows them: women and men apart, the tech taken out left out
        tap(menu, R.id.clock_set_sequence);
        SetClockSequenceActivity sequence = open(SetClockSequenceActivity.class, nextStarted(menu));
        assertEquals(Arrays.asList("女技师", "男技师"), Arrays.asList(sequence.tlCategory.categories.get(0).categoryName,
                sequence.tlCategory.categories.get(1).categoryName));
        Pickers.row(sequence.rvTech, 0);
        // Only tech 8 is listed under the first category, because 9 is out of the clock and 12
        // belongs to the men's category.
        assertEquals(Arrays.asList("8", "通"), ScreenSteps.texts(sequence.rvTech));
    }
}
