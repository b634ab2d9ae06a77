/*
 * Checks the owner's review of promoter applications and the recruit poster download. The first
 * test seeds two applications with no inviter, opens the customer screen on its applications' tab,
 * passes one and refuses the other, and checks toasts, server state under the data lock, the tab
 * counts and the passed filter. The second grants storage permission, makes sure the camera folder
 * exists, waits for the poster bytes, saves through the first share option, and then decodes the
 * written file with ImageIO.
 */
package com.torroren.business.manager.distribute.ui;

import static com.torroren.business.testing.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.testing.Pickers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.DistributionData;

/** Reviewing the applications of customers who want to become the shop's promoters. */
public class PromoterApplyTest extends DistributionTestCase {

    @Test
    public void passingAnApplicationMakesThePromoterAndRefusingDoesNot() throws Exception {
        login();
        String first, second;
        synchronized (server.data()) {
            first = dd().addApply(shopId, "李四", "13800001111", null, null);
            second = dd().addApply(shopId, "王五", "13800002222", null, null);
        }
        // As the distribution overview opens the applications: the promoters' screen on tab 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionCustomerActivity.class);
        // Only the index extra chooses the tab; 1 is the applications' tab.
        intent.putExtra("url", "");
        intent.putExtra("index", 1);
        DistributionCustomerActivity screen = open(DistributionCustomerActivity.class, intent);
        DistributionCustomerApplyFragment applies = await(() -> screen.applyFragment != null
                && screen.applyFragment.items.size() == 2 ? screen.applyFragment : null);
        assertNotNull("the two applications show", applies);

        // Row 1 holds the first application added, so the list puts the newer one on top.
        View row = Pickers.row(applies.srlList.recyclerView, 1);
        assertEquals("李四", ((TextView) row.findViewById(R.id.item_distribute_customer_apply_name)).getText().toString());
        row.findViewById(R.id.item_distribute_customer_apply_pass).performClick();
        // confirm accepts the dialog that the pass button raises; without it nothing is sent.
        confirm(screen);
        assertEquals("已通过", Pickers.toast("已通过"));
        synchronized (server.data()) {
            DistributionData.Shop s = dd().shop(shopId);
            assertEquals("SUCCESS", s.applies.get(first).checkStatus);
            // Passing creates a promoter under the application's own id, so the promoters' map is
            // looked up with that same key.
            assertEquals("李四", s.promoters.get(first).userName);
        }
        // The waiting list reloads without it; the other is refused.
        assertNotNull(await(() -> applies.items.size() == 1 ? true : null));
        // The applications' tab title now counts the one still waiting.
        assertEquals("推广员申请(1)", screen.tlCount.secondItem.titleView.getText().toString());
        Pickers.row(applies.srlList.recyclerView, 0).findViewById(R.id.item_distribute_customer_apply_refuse).performClick();
        confirm(screen);
        assertEquals("已拒绝", Pickers.toast("已拒绝"));
        synchronized (server.data()) {
            DistributionData.Shop s = dd().shop(shopId);
            assertEquals("FAIL", s.applies.get(second).checkStatus);
            // Refusing adds no promoter, so the map still holds only the one passed.
            assertEquals(1, s.promoters.size());
        }
        // the waiting list reloads empty before the filter changes (else the two reloads race)
        assertNotNull(await(() -> "推广员申请(0)".equals(screen.tlCount.secondItem.titleView.getText().toString()) ? true : null));
        // Those passed: 李四, no longer with the buttons.
        applies.typePassedText.performClick();
        // typePassedText switches the list to passed applications, and the await checks that the
        // one row shown is the passed one.
        assertNotNull(await(() -> applies.items.size() == 1 && "SUCCESS".equals(applies.items.get(0).checkStatus) ? true : null));
        View passed = Pickers.row(applies.srlList.recyclerView, 0);
        assertEquals("已通过", ((TextView) passed.findViewById(R.id.item_distribute_customer_apply_status)).getText().toString());
        // A passed row hides its pass button.
        assertEquals(View.GONE, passed.findViewById(R.id.item_distribute_customer_apply_pass).getVisibility());
        // the promoters' tab counts the one passed
        screen.tlCount.firstItem.performClick();
        assertNotNull(await(() -> "推广员(1)".equals(screen.tlCount.firstItem.titleView.getText().toString()) ? true : null));
    }

    @Test
    public void theRecruitPosterSavesToTheGallery() throws Exception {
        login();
        // Storage permission is granted up front so the save to the gallery is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        assertTrue(camera.isDirectory() || camera.mkdirs());    // the phone's camera folder
        DistributionCustomerRecruitActivity recruit = open(DistributionCustomerRecruitActivity.class);
        assertNotNull("the poster downloads", await(() -> recruit.posterBytes));

        // The first share option is the save-to-gallery action, as the toast that follows shows.
        Pickers.row(recruit.rvShare, 0).performClick();
        assertEquals("图片已保存到手机相册，名为招募推广员。", Pickers.toast("图片已保存到手机相册，名为招募推广员。"));
        // decoded on the JVM: Robolectric's BitmapFactory would take any bytes
        BufferedImage saved = ImageIO.read(new File(camera, "招募推广员.png"));
        assertNotNull("the saved file is a picture", saved);
        // A positive size shows that real image bytes were written under that file name.
        assertTrue(saved.getWidth() > 0 && saved.getHeight() > 0);
    }
}
