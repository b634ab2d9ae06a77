/*
 * Works the older project screens against the test server. Adding a project is driven through its
 * checks in order: picture, then name, then duration, then process. The process is entered on a
 * second screen whose text comes back to the first. A stored picture is simulated by setting the
 * screen's private uploader field through reflection. Deleting a project is driven from a row of
 * the project table.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.Catalog;
import server.MemberData;
import server.StoreData;
import util.ImageUploader;

/** The older catalog screens: adding a project. */
public class OldCatalogTest extends OldScreenTestCase {

    /** The picture as if its upload to the picture store (the internet) had finished. */
    private static void pictureStored(Object screen, String field, String url) throws Exception {
        // getDeclaredField looks only at the screen's own class. A field declared in a superclass
        // would not be found, and NoSuchFieldException would be thrown.
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        ((ImageUploader) f.get(screen)).setImageUrl(url);
    }

    @Test
    public void aProjectNeedsPictureNameDurationAndProcessAndIsAdded() throws Exception {
        login();
        // A tuan_count of 0 is passed in the intent the project screen is opened with.
        ManagerProjectAdd add = open(ManagerProjectAdd.class, new Intent().putExtra("tuan_count", 0));
        tapThrottled(add, R.id.bar_right);
        assertEquals("请上传项目图片", ShadowToast.getTextOfLatestToast());
        pictureStored(add, "imageHelper", "http://img.example/p.jpg");
        // With the picture in place, the next check is the name.
        tapThrottled(add, R.id.bar_right);
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.project_add1_name, "精油推背");
        // A price is typed together with the name, so that the later checks are not stopped by it.
        type(add, R.id.project_add1_shop_price, "168");
        tapThrottled(add, R.id.bar_right);
        assertEquals("服务时长不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.project_add1_service_time, "60");
        tapThrottled(add, R.id.bar_right);
        assertEquals("服务流程不能为空", ShadowToast.getTextOfLatestToast());

        // Opens the process editor, whose text is passed back to the project screen.
        tap(add, R.id.project_add1_ll_service_process);
        ManagerProjectAddEdit edit = open(ManagerProjectAddEdit.class, nextStarted(add));
        // The editor reuses the feedback screen's content id for its text box.
        type(edit, R.id.me_feedback_content, "热敷-推背-放松");
        // Leaving with the left bar button finishes the editor, and its text appears on the
        // project screen.
        tap(edit, R.id.bar_left);
        assertTrue(edit.isFinishing());
        assertEquals("热敷-推背-放松", ((TextView) add.findViewById(R.id.project_add1_tv_service_process)).getText().toString());

        tapThrottled(add, R.id.bar_right);
        assertEquals("项目添加成功", awaitToast("项目添加成功"));
        assertTrue(add.isFinishing());
        synchronized (server.data()) {
            Catalog.Project p = server.data().catalog.projects(shopId).get(0);
            assertEquals("精油推背", p.projectName);
            assertEquals(60, p.projectDuring);
            // The price is compared as a number, so 168 and 168.00 are equal.
            assertEquals(0, new java.math.BigDecimal(p.projectPrice).compareTo(new java.math.BigDecimal("168")));
            // The process text and the logo are kept in the shop's extra data under the project's
            // id, not on the project record.
            JsonObject extra = StoreData.extra(StoreData.of(server.data()).shop(shopId), p.projectId);
            assertEquals("热敷-推背-放松", MemberData.str(extra, "serviceProcess"));
            assertEquals("http://img.example/p.jpg", MemberData.str(extra, "projectLogo"));
        }
    }

    @Test
    public void aProjectIsDeletedFromTheProjectTableAfterAsking() throws Exception {
        login();
        // Two projects are added, so the test can check that the delete removes only one.
        server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        server.addProject(shopId, "推拿", "热石理疗", "198", 90);
        ManagerProjectManager manager = open(ManagerProjectManager.class);
        RecyclerView table = manager.findViewById(R.id.recycleview);
        // Waits until the table has an adapter and shows the project about to be deleted, then
        // keeps its texts to find that row.
        List<String> texts = await(() -> table.getAdapter() != null && tableTexts(table).contains("热石理疗") ? tableTexts(table) : null);
        assertTrue(texts.contains("足底按摩"));

        RecyclerView.Adapter adapter = table.getAdapter();
        int row = texts.indexOf("热石理疗");
        // The test builds and binds the row for that position itself, which gives a row view whose
        // long press it can fire.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(table, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        // A long press asks for confirmation before deleting.
        holder.itemView.performLongClick();
        confirm();
        // Polls until the deleted name is gone from the table.
        await(() -> tableTexts(table).contains("热石理疗") ? null : true);
        assertTrue(tableTexts(table).contains("足底按摩"));
        synchronized (server.data()) {
            assertEquals(1, server.data().catalog.projects(shopId).size());
            assertEquals("足底按摩", server.data().catalog.projects(shopId).get(0).projectName);
        }
    }
}
