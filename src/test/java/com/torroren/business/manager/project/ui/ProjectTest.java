/*
 * Exercises the project (service) screens against the test server. openForm logs in, opens the add
 * form and picks the category dialog's first row, so each test seeds a project first to give the
 * dialog a category. One test fills the form, unselects a tech through the tech list picker, and
 * checks the saved project and which techs the API reports selected; another checks the validation
 * toasts one at a time. The last drives the manager list's row menu: off and on sale, copy, and a
 * half-clock project derived from the original.
 */
package com.torroren.business.manager.project.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.manager.product.ui.CategoryAddDialogFragment;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import com.torroren.business.bean.ProjectTech;

import app.util.ApiClient;
import project2.ProjectApi;
import server.Catalog;
import app.chart.OperatorPopup;
import com.torroren.business.manager.project.holder.ProjectManagerHolder;

/** Projects (services): add one that one tech can't do, and the add form's checks. */
public class ProjectTest extends ServerTestCase {

    /**
     * Seeds nothing itself: callers add a project beforehand so the category dialog has a row 0.
     */
    private ProjectAddActivity openForm() throws InterruptedException {
        login();
        ProjectAddActivity add = open(ProjectAddActivity.class);
        tap(add, R.id.project_add_category);
        CategoryAddDialogFragment dialog = ScreenSteps.dialog(add, "CategoryAddDialogFragment");
        await(() -> dialog.adapter);
        Pickers.row((RecyclerView) dialog.getDialog().findViewById(R.id.category_dialog_rv), 0).performClick();
        dialog.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        settle();
        return add;
    }

    @Test
    public void addAProjectThatOneTechCanNotDo() throws Exception {
        server.addProject(shopId, "足疗", "足浴", "128", 60);
        server.addTech(shopId, "8", "小美", 0, "技师");
        String other = server.addTech(shopId, "9", "小丽", 0, "技师");
        ProjectAddActivity add = openForm();
        assertEquals("足疗", add.slCategory.getContent());
        // Both seeded techs start selected on a new project, as "已添加2个" shows.
        assertEquals("已添加2个", add.slTech.getContent());
        add.elName.setValue("推拿");
        add.euPrice.setContentText("98");
        add.euDuring.setContentText("45");
        add.euTurn.setContentText("10");

        tap(add, R.id.project_add_tech);
        // The intent the form started for a result opens the tech list; its result is handed back
        // through receiveResult below, as the framework would once the list finishes.
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        TechListActivity techs = open(TechListActivity.class, started.intent);
        // the second tech's row (row 0 is the category header)
        techs.lvList.getAdapter().getView(2, null, techs.lvList).performClick();
        settle();
        tap(techs, R.id.bar_right);
        shadowOf(add).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(techs).getResultIntent());
        // The one tap toggled 小丽 off, leaving one of the two techs.
        assertEquals("已添加1个", add.slTech.getContent());

        // The second button saves and closes the form, as isFinishing confirms.
        add.tbSubmit.secondButton.performClick();
        assertEquals("项目添加成功", toast("项目添加成功"));
        assertTrue(add.isFinishing());
        // Index 1, after the seeded 足浴.
        Catalog.Project p = server.data().catalog.projects(shopId).get(1);
        assertEquals("推拿", p.projectName);
        assertEquals("足疗", p.categoryName);
        assertEquals(45, p.projectDuring);
        assertEquals(98.0, Double.parseDouble(p.projectPrice), 0);
        // who can do it, as the project's tech picker reads it
        for (ProjectTech t : ApiClient.createService(ProjectApi.class).getTechList(p.projectId)
                .blockingFirst().data.dataList.get(0).techList) {
            // Every tech must be selected except other: 小美 true, 小丽 false; the tech's name is the
            // failure message.
            assertEquals(t.techName, !t.techId.equals(other), t.isSelected);
        }

        ProjectManagerActivity list = open(ProjectManagerActivity.class);
        // The title counts both projects, and the new one is row 1 after the seeded project.
        assertEquals("项目管理(2)", list.titleBar.titleView.getText().toString());
        assertTrue(ScreenSteps.row(list.lvLoad, 1).toString(), ScreenSteps.row(list.lvLoad, 1).contains("推拿"));
    }

    @Test
    public void theFormSaysWhatIsMissing() throws Exception {
        server.addProject(shopId, "足疗", "足浴", "128", 60);
        ProjectAddActivity add = openForm();
        add.elName.setValue("推拿");
        add.tbSubmit.secondButton.performClick();
        assertEquals("价格不能为空", toast("价格不能为空"));
        // "." holds no number, so the price is refused as malformed rather than empty.
        add.euPrice.setContentText(".");
        add.tbSubmit.secondButton.performClick();
        assertEquals("价格输入有误", toast("价格输入有误"));
        add.euPrice.setContentText("50");
        add.tbSubmit.secondButton.performClick();
        assertEquals("服务时长不能为空", toast("服务时长不能为空"));
        add.euDuring.setContentText("0");
        add.tbSubmit.secondButton.performClick();
        // A duration of 0 is below the one-minute minimum; 30 passes.
        assertEquals("服务时长不得少于1分钟", toast("服务时长不得少于1分钟"));
        add.euDuring.setContentText("30");
        add.euAdd.setContentText(".");
        add.tbSubmit.secondButton.performClick();
        assertEquals("加钟提成输入有误", toast("加钟提成输入有误"));
        // None of the refused submits saved anything: only the seeded project exists.
        assertEquals(1, server.data().catalog.projects(shopId).size());

        // the first button saves and empties the form for the next project
        add.euAdd.setContentText("");
        // This button saves but keeps the form open and resets it: the name empties and categoryId
        // returns to "0".
        add.tbSubmit.firstButton.performClick();
        assertEquals("项目添加成功", toast("项目添加成功"));
        assertFalse(add.isFinishing());
        assertTrue(add.elName.isEmpty());
        assertEquals("0", add.categoryId);
        assertEquals(2, server.data().catalog.projects(shopId).size());
    }

    /** Picks an entry of the row's operations menu. */
    private static void operate(ProjectManagerActivity list, int row, String entry) throws InterruptedException {
        // settle first so the list is bound to its latest data before the row is laid out and its
        // menu opened.
        settle();
        ((ProjectManagerHolder) list.lvLoad.getChildViewHolder(Pickers.row(list.lvLoad, row))).rlOptHost.performClick();
        OperatorPopup popup = OperatorPopup.showingPopup;
        int i = popup.adapter.getPosition(entry);
        // getPosition gives -1 for a label the menu lacks, so the assertion names the missing
        // entry.
        assertTrue(entry + " not in the menu", i >= 0);
        popup.listView.performItemClick(null, i, i);
    }

    @Test
    public void takeOffSaleCopyAndMakeAHalfClockProject() throws Exception {
        String id = server.addProject(shopId, "足疗", "足浴", "128", 60);
        login();
        ProjectManagerActivity list = open(ProjectManagerActivity.class);
        operate(list, 0, "下架");
        // 下架 asks for confirmation; 上架 below goes straight through, so it is not confirmed.
        ScreenSteps.confirm(list);
        assertEquals("项目已下架", toast("项目已下架"));
        // Awaited because the list's data changes only after the server answers.
        await(() -> !list.dataList.get(0).isOnsale);
        operate(list, 0, "上架");
        assertEquals("项目已上架", toast("项目已上架"));
        await(() -> list.dataList.get(0).isOnsale);

        operate(list, 0, "复制");
        android.app.DialogFragment copy = ScreenSteps.dialog(list, "CopyDialog");
        android.view.View v = await(copy::getDialog).getWindow().getDecorView();
        ((android.widget.EditText) v.findViewById(R.id.dialog_copy_project_value)).setText("2");
        v.findViewById(R.id.dialog_opt_submit).performClick();
        assertEquals("项目复制成功", toast("项目复制成功"));
        // The copy reply makes the list reload; three entries must appear and the third catalogue
        // entry is named 足浴2.
        await(() -> list.dataList.size() == 3);
        assertEquals("足浴2", server.data().catalog.projects(shopId).get(2).projectName);

        operate(list, 0, "生成半个钟项目");
        ProjectAddHalfActivity half = open(ProjectAddHalfActivity.class, nextStarted(list));
        half.etPrice.setText("128");
        half.etDuring.setText("30");
        tap(half, R.id.bar_right);
        // 128 equals the full project's price, which must be undercut; 68 passes.
        assertEquals("价格应小于整个钟的价格", toast("价格应小于整个钟的价格"));
        half.etPrice.setText("68");
        half.etDuring.setText("60");
        // settle lets the edited fields reach the screen before the next submit.
        settle();
        tap(half, R.id.bar_right);
        // 60 minutes equals the full project's duration, which must be shortened; 30 passes.
        assertEquals("服务时长应少于整个钟的时长", toast("服务时长应少于整个钟的时长"));
        half.etDuring.setText("30");
        settle();
        tap(half, R.id.bar_right);
        assertEquals("项目添加成功", toast("项目添加成功"));
        await(() -> list.dataList.size() == 4);
        Catalog.Project made = server.data().catalog.projects(shopId).get(3);
        // Comparing as lists reports name and duration together in one failure.
        assertEquals(java.util.Arrays.asList("足浴(半个钟)", 30), java.util.Arrays.asList(made.projectName, made.projectDuring));
        int row = 0;
        // The half-clock view is opened from the original project's row, found by its id; row
        // stays 0 if no id matches.
        for (int r = 0; r < list.dataList.size(); r++) if (id.equals(list.dataList.get(r).projectId)) row = r;
        operate(list, row, "查看半个钟项目");
        assertEquals(ProjectViewHalfActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }
}
