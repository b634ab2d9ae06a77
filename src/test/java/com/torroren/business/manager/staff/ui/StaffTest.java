/*
 * Drives the staff screens under Robolectric against the test server that ServerTestCase provides,
 * and every test logs in first. The first two tests start from openForm, which opens the add form
 * and picks a role in the role dialog, so the form already has a role chosen. The third test adds
 * the staff member through StaffApi directly. It then works through the list, the info screen, a
 * role change and a delete, keeping the same list activity open to watch its data refresh after
 * each change.
 */
package com.torroren.business.manager.staff.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;
import com.torroren.business.testing.ScreenSteps;

import org.junit.Test;

import java.util.Arrays;

import app.staff.api.StaffApi;
import app.util.ApiClient;

/** Staff accounts: add a cashier and see it in the list; the form's checks and the server's refusal. */
public class StaffTest extends ServerTestCase {

    private StaffAddActivity openForm() throws InterruptedException {
        login();
        StaffAddActivity add = open(StaffAddActivity.class);
        tap(add, R.id.staff_add_role);
        // The dialog fragment is looked up by its tag and awaited, and then its Dialog is awaited
        // separately, because neither exists until the tap has been handled.
        RoleAddDialogFragment dialog = await(() -> (RoleAddDialogFragment)
                add.getSupportFragmentManager().findFragmentByTag("RoleAddDialogFragment"));
        await(() -> dialog.getDialog());
        // settle lets the dialog's list lay out before one of its rows is clicked.
        settle();
        // Row 1 of the role list is picked; the first test expects it to show as the cashier role
        // on the form.
        Pickers.row((RecyclerView) dialog.getDialog().findViewById(R.id.role_dialog_rv), 1).performClick();
        dialog.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        return add;
    }

    @Test
    public void addACashierAndSeeItInTheList() throws Exception {
        StaffAddActivity add = openForm();
        // The role chosen in openForm already shows on the form before any field is typed.
        assertEquals("收银员", add.slRole.getContent());
        add.elName.setContent("小王");
        add.plPhone.setPhone("13700002222");
        // secondButton submits; on success a toast shows and the form finishes, as the isFinishing
        // check confirms.
        add.tbSubmit.secondButton.performClick();
        assertEquals("账号添加成功", toast("账号添加成功"));
        assertTrue(add.isFinishing());

        StaffManagerActivity list = open(StaffManagerActivity.class);
        // The new member's row is found by name rather than assumed at a fixed position, because
        // the list also holds the owner's account; if no row matches, row stays -1.
        int row = -1;
        for (int i = 0; i < list.dataList.size(); i++) if ("小王".equals(list.dataList.get(i).staffName)) row = i;
        // The row's texts are passed as the assertion message, so a failure shows what the row
        // actually held.
        assertTrue(ScreenSteps.row(list.lvLoad, row).toString(), ScreenSteps.row(list.lvLoad, row).containsAll(Arrays.asList("小王", "收银员")));
    }

    @Test
    public void theFormChecksThePhoneAndTheServerRefusesTheOwnersPhone() throws Exception {
        StaffAddActivity add = openForm();
        // Each click fills one more field and so reaches the next check in order: empty name,
        // empty phone, badly formed phone, and finally the owner's own PHONE, which the server
        // refuses as already taken.
        add.tbSubmit.secondButton.performClick();
        assertEquals("姓名不能为空", toast("姓名不能为空"));
        add.elName.setContent("小王");
        add.tbSubmit.secondButton.performClick();
        assertEquals("手机号不能为空", toast("手机号不能为空"));
        // Ten digits starting with 2 get past the empty-phone check but fail the format check.
        add.plPhone.setPhone("2370000222");
        add.tbSubmit.secondButton.performClick();
        assertEquals("手机号格式有误", toast("手机号格式有误"));
        add.plPhone.setPhone(PHONE);
        add.tbSubmit.secondButton.performClick();
        assertEquals("该手机号已存在", toast("该手机号已存在"));
        // A refused submit leaves the form open.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void makeACashierAReceptionistThenDeleteTheAccount() throws Exception {
        login();
        // The staff member is added through the API, skipping the form; a code of 0 means success.
        assertEquals(0, ApiClient.createService(StaffApi.class).addStaff("小王", "13700002222", "2").blockingFirst().code);
        StaffManagerActivity list = open(StaffManagerActivity.class);
        int row = -1;
        int owner = -1;
        // Any row that is not the new member is taken to be the owner's; the later wait for a size
        // of 2 shows the list holds just these two accounts.
        for (int i = 0; i < list.dataList.size(); i++) {
            if ("小王".equals(list.dataList.get(i).staffName)) row = i;
            else owner = i;
        }
        // the owner's own account opens nothing
        Pickers.row(list.lvLoad, owner).performClick();
        settle();
        // Clicking the owner's row starts no activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());

        Pickers.row(list.lvLoad, row).performClick();
        // The info screen is opened from the intent the list started when the row was clicked.
        StaffInfoActivity info = open(StaffInfoActivity.class, nextStarted(list));
        // The phone is shown grouped 3-4-4 with spaces.
        assertEquals("137 0000 2222", info.tvPhone.getText().toString());
        tap(info, R.id.staff_info_role);
        RoleAddDialogFragment dialog = await(() -> (RoleAddDialogFragment)
                info.getSupportFragmentManager().findFragmentByTag("RoleAddDialogFragment"));
        await(() -> dialog.getDialog());
        settle();
        // Row 2 of the same role dialog is the receptionist role, and the info screen shows it at
        // once, before anything is saved.
        Pickers.row((RecyclerView) dialog.getDialog().findViewById(R.id.role_dialog_rv), 2).performClick();
        dialog.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        assertEquals("前台", info.tvRole.getText().toString());
        // bar_right saves the edit.
        tap(info, R.id.bar_right);
        assertEquals("账号信息修改成功", toast("账号信息修改成功"));
        // row is assigned inside the loop, so it is not effectively final; this copy lets the
        // lambda read it.
        final int edited = row;
        // The list opened earlier reloads after the save; the wait checks both that it still has
        // two rows and that the edited row now carries the new role.
        await(() -> list.dataList.size() == 2 && "前台".equals(list.dataList.get(edited).roleName));

        // A second info screen is opened with the first one's intent, so it shows the same staff
        // member.
        StaffInfoActivity again = open(StaffInfoActivity.class, info.getIntent());
        settle();
        tap(again, R.id.staff_info_delete);
        // The delete asks for confirmation first.
        ScreenSteps.confirm(again);
        assertEquals("账号删除成功", toast("账号删除成功"));
        // After the delete the list reloads down to the owner's row alone.
        await(() -> list.dataList.size() == 1);
    }
}
