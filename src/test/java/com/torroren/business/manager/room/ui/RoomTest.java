/*
 * Drives the room screens against the test server's catalog. It covers adding a room in a category
 * created from the dialog, opening a listed room to edit and then delete it, the add form's checks
 * in the order it reports them, and the list's search and capacity sort. Each result is checked on
 * screen through toasts, titles and rows, and also in server.data().catalog, so a change must
 * reach both the server and the list.
 */
package com.torroren.business.manager.room.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torroren.business.R;
import com.torroren.business.manager.product.ui.CategoryAddDialogFragment;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.Arrays;

import server.Catalog;

/** Rooms: add one in a new category, edit and delete it from the list, the form's checks, search and sort. */
public class RoomTest extends ServerTestCase {

    @Test
    public void addARoomInANewCategory() throws Exception {
        login();
        RoomAddActivity add = open(RoomAddActivity.class);
        tap(add, R.id.room_add_category);
        // The dialog is found by its fragment tag once the category tap has shown it.
        CategoryAddDialogFragment dialog = ScreenSteps.dialog(add, "CategoryAddDialogFragment");
        dialog.addButton.performClick();
        dialog.nameEditText.setText("包间");
        dialog.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        // The await returns null while the category label is empty, so it waits until the new
        // category has been filled in.
        assertEquals("包间", await(() -> add.slCategory.getContent().isEmpty() ? null : add.slCategory.getContent()));
        add.elName.setContent("A101");
        add.elCapacity.setContent("2");
        add.tbSubmit.secondButton.performClick();
        assertEquals("房间添加成功", toast("房间添加成功"));
        // The second submit button saves and closes the screen, unlike the first, which keeps the
        // form open, as a later test shows.
        assertTrue(add.isFinishing());
        Catalog.Room room = server.data().catalog.rooms(shopId).get(0);
        // roomCapacity is joined with "" so the int can be compared within one list of strings.
        assertEquals(Arrays.asList("A101", "包间", "2"), Arrays.asList(room.roomName, room.categoryName, room.roomCapacity + ""));

        RoomManagerActivity list = open(RoomManagerActivity.class);
        assertEquals("房间管理(1)", list.titleBar.titleView.getText().toString());
        // The title carries the room count, here 1.
        assertTrue(ScreenSteps.row(list.lvLoad, 0).containsAll(Arrays.asList("A101", "包间", "2")));
    }

    @Test
    public void editAndDeleteARoomFromTheList() throws Exception {
        server.addRoom(shopId, "大厅", "A101", 2, "0");
        login();
        RoomManagerActivity list = open(RoomManagerActivity.class);
        Pickers.row(list.lvLoad, 0).performClick();
        // The intent started by the row tap is kept so the same room's info screen can be opened
        // twice.
        Intent next = nextStarted(list);
        RoomInfoActivity info = open(RoomInfoActivity.class, next);
        assertEquals("A101", info.elName.getContent());
        info.elName.setContent("A102");
        info.elCapacity.setContent("4");
        tap(info, R.id.bar_right);
        assertEquals("编辑房间成功", toast("编辑房间成功"));
        Catalog.Room room = server.data().catalog.rooms(shopId).get(0);
        assertEquals("A102", room.roomName);
        assertEquals(4, room.roomCapacity);
        // Editing name and capacity leaves the category at 大厅.
        assertEquals("大厅", room.categoryName);
        // the list reloads on the screen's event
        await(() -> "A102".equals(list.dataList.get(0).roomName));
        assertTrue(ScreenSteps.row(list.lvLoad, 0).contains("A102"));

        // The info screen is opened again from the kept intent, and the delete goes through only
        // after the confirm dialog.
        info = open(RoomInfoActivity.class, next);
        tap(info, R.id.room_add_delete);
        ScreenSteps.confirm(info);
        assertEquals("删除房间成功", toast("删除房间成功"));
        assertTrue(server.data().catalog.rooms(shopId).isEmpty());
    }

    @Test
    public void theFormSaysWhatIsMissing() throws Exception {
        // A room already exists, so the category dialog has 大厅 to pick and the count check below
        // starts from 1.
        server.addRoom(shopId, "大厅", "B1", 1, "0");
        login();
        RoomAddActivity add = open(RoomAddActivity.class);
        // Each submit stops at the first problem, in turn: no name, no category, no capacity, then
        // a capacity below 1.
        add.tbSubmit.secondButton.performClick();
        assertEquals("房间名不能为空", toast("房间名不能为空"));
        add.elName.setContent("A101");
        add.tbSubmit.secondButton.performClick();
        assertEquals("请选择房间分类", toast("请选择房间分类"));
        tap(add, R.id.room_add_category);
        CategoryAddDialogFragment dialog = ScreenSteps.dialog(add, "CategoryAddDialogFragment");
        // Waits for the dialog's adapter so its category list has a row to pick.
        await(() -> dialog.adapter);
        Pickers.row((android.support.v7.widget.RecyclerView) dialog.getDialog().findViewById(R.id.category_dialog_rv), 0).performClick();
        dialog.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        assertEquals("大厅", add.slCategory.getContent());
        add.tbSubmit.secondButton.performClick();
        assertEquals("容纳人数不能为空", toast("容纳人数不能为空"));
        add.elCapacity.setContent("0");
        add.tbSubmit.secondButton.performClick();
        assertEquals("容纳人数不得低于1人", toast("容纳人数不得低于1人"));
        // None of the failed submits added a room.
        assertEquals(1, server.data().catalog.rooms(shopId).size());

        // the first button saves and clears the form for the next room
        add.elCapacity.setContent("3");
        add.tbSubmit.firstButton.performClick();
        assertEquals("房间添加成功", toast("房间添加成功"));
        assertFalse(add.isFinishing());
        assertEquals("", add.elName.getContent());
        // An empty name and a categoryId back at "0" show that the form was cleared.
        assertEquals("0", add.categoryId);
        assertEquals(2, server.data().catalog.rooms(shopId).size());
    }

    @Test
    public void theListSearchesByNameAndSortsByCapacity() throws Exception {
        // a101 and A102 both match "A1" despite the case difference, while B201 does not.
        server.addRoom(shopId, "大厅", "a101", 2, "0");
        server.addRoom(shopId, "大厅", "B201", 6, "0");
        server.addRoom(shopId, "包间", "A102", 4, "0");
        login();
        RoomManagerActivity list = open(RoomManagerActivity.class);
        assertEquals("房间管理(3)", list.titleBar.titleView.getText().toString());
        list.searchInput.setText("A1");
        assertEquals(2, list.adapter.getItemCount());
        assertEquals(Arrays.asList("a101", "A102"), names(list));
        list.searchInput.setText("C");
        // A term with no match puts the list in STATE_SEARCH_EMPTY.
        assertEquals(RoomManagerActivity.STATE_SEARCH_EMPTY, list.state);
        list.searchInput.setText("");
        // Clearing the search brings all three rooms back.
        assertEquals(3, list.adapter.getItemCount());

        // The first tap sorts by capacity, largest first: 6, 4, 2.
        tap(list, R.id.room_manager_count_host);
        assertEquals(Arrays.asList("B201", "A102", "a101"), names(list));
        settle();
        tap(list, R.id.room_manager_count_host);
        // The second tap gives smallest first, and countSortState reads 0 afterwards.
        assertEquals(Arrays.asList("a101", "A102", "B201"), names(list));
        assertEquals(0, list.countSortState);
    }

    /**
     * Reads the room names in adapter order, which is the order shown after search and sort.
     */
    private static java.util.List<String> names(RoomManagerActivity list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.adapter.getItemCount(); i++) out.add(list.adapter.getItem(i).roomName);
        return out;
    }
}
