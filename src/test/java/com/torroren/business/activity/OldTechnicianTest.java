/*
 * Walks the older screens that bring a tech into the shop. A new tech goes through three screens
 * (phone and number, details, code check); the add screen's input checks and the server's refusal
 * are tested; and a tech known in another shop asks to join and is accepted under a new number.
 * Each screen is opened with the intent the previous one started. Results are checked in the
 * server's catalog through techWithPhone and in the codes the server issued through techCode.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;

import com.torroren.business.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Catalog;
import server.Data;

/** The older screens that bring a tech into the shop (v1/tech/*). */
public class OldTechnicianTest extends OldScreenTestCase {

    /**
     * Finds the shop's tech by phone under the server data lock; null when none matches.
     */
    private Catalog.Tech techWithPhone(String phone) {
        synchronized (server.data()) {
            for (Catalog.Tech t : server.data().catalog.techs(shopId)) if (phone.equals(t.techPhone)) return t;
            return null;
        }
    }

    private String techCode(String phone) {
        // Returns the first code issued for purpose tech to that phone, or null while none exists,
        // which lets await poll on it.
        for (Data.Code c : server.issuedCodes()) if ("tech".equals(c.purpose) && phone.equals(c.phone)) return c.code;
        return null;
    }

    @Test
    public void aNewTechIsAskedFilledInAndBoundWithTheCodeSentToThePhone() throws Exception {
        login();
        ManagerTechnicianAdd add = open(ManagerTechnicianAdd.class);
        // The spaces typed are not part of the number the tech is later found by, 13900001111.
        type(add, R.id.technician_add_et_phone, "139 0000 1111");
        type(add, R.id.technician_add_et_no, "18");
        tap(add, R.id.technician_add_btn_submit);
        Intent next = nextStarted(add);
        assertEquals(ManagerTechnicianAddInfo.class.getName(), next.getComponent().getClassName());

        ManagerTechnicianAddInfo info = open(ManagerTechnicianAddInfo.class, next);
        type(info, R.id.technician_add_info_name, "小周");
        tap(info, R.id.technician_add_info_gender_male);
        tap(info, R.id.technician_add_btn_submit);
        next = nextStarted(info);
        assertEquals(ManagerTechnicianCheck.class.getName(), next.getComponent().getClassName());

        ManagerTechnicianCheck check = open(ManagerTechnicianCheck.class, next);
        tap(check, R.id.technician_add_get_code);
        // The code is read from the server's issued codes; await polls until it is there.
        String code = await(() -> techCode("13900001111"));
        type(check, R.id.technician_add_et_phone_check, code);
        tap(check, R.id.technician_add_btn_submit);
        assertEquals("绑定成功", awaitToast("绑定成功"));
        assertTrue(check.isFinishing());
        Catalog.Tech tech = techWithPhone("13900001111");
        assertEquals("18", tech.techNo);
        assertEquals("小周", tech.techName);
        // The male button is stored as gender 1.
        assertEquals(1, tech.techGender);
    }

    @Test
    public void theAddScreenChecksPhoneAndNumberAndShowsTheServersRefusal() throws Exception {
        login();
        server.addTech(shopId, "7", "小李", 0, "足疗");
        ManagerTechnicianAdd add = open(ManagerTechnicianAdd.class);
        // The checks come in order: empty phone, bad format, empty number, each stopping the
        // submit with a toast.
        tap(add, R.id.technician_add_btn_submit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.technician_add_et_phone, "1390000");
        tap(add, R.id.technician_add_btn_submit);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        type(add, R.id.technician_add_et_phone, "13900001111");
        tap(add, R.id.technician_add_btn_submit);
        assertEquals("技师工号不能为空", ShadowToast.getTextOfLatestToast());

        type(add, R.id.technician_add_et_no, "7");
        tap(add, R.id.technician_add_btn_submit);
        // Number 7 belongs to the tech added above, so the server refuses it.
        assertEquals("编号已存在", awaitToast("编号已存在"));
        assertNull(shadowOf(add).getNextStartedActivity());
        // After the refusal nothing was started and the button is clickable again.
        assertTrue(add.findViewById(R.id.technician_add_btn_submit).isClickable());
    }

    @Test
    public void aTechTheAppKnowsAsksToJoinAndIsAcceptedUnderANewNumber() throws Exception {
        // The other shop and its tech are set up before login, so the account signed in is the
        // test's own.
        String otherShop = server.addAccount("13911112222", "other-pw", "别家门店");
        String knownId = server.addTech(otherShop, "3", "老张", 1, "足疗");
        synchronized (server.data()) {
            // Gives the known tech the phone the new shop will type.
            server.data().catalog.tech(knownId).techPhone = "13922223333";
        }
        login();
        ManagerTechnicianAdd add = open(ManagerTechnicianAdd.class);
        type(add, R.id.technician_add_et_phone, "13922223333");
        type(add, R.id.technician_add_et_no, "12");
        tap(add, R.id.technician_add_btn_submit);
        // For a tech the server already knows, the details screen is skipped and the code check
        // follows at once.
        assertEquals(ManagerTechnicianCheck.class.getName(), nextStarted(add).getComponent().getClassName());

        ManagerTechnicianManager manager = open(ManagerTechnicianManager.class);
        TextView waiting = manager.findViewById(R.id.technician_m_tv_unbanded_count);
        // The manager screen must show one pending request.
        assertEquals("1", await(() -> waiting.getText().length() > 0 ? waiting.getText().toString() : null));
        // The pending request from the unbound list is passed to the accept screen as a
        // Serializable extra.
        Object applying = ((ListView) manager.findViewById(R.id.manager_tech_unband_list)).getAdapter().getItem(0);

        ManagerTechnicianAccept accept = open(ManagerTechnicianAccept.class, new Intent().putExtra("technician", (Serializable) applying));
        assertEquals("老张", ((TextView) accept.findViewById(R.id.tech_accept_tv_name)).getText().toString());
        // A single space counts as an empty number.
        type(accept, R.id.tech_accept_et_no, " ");
        tap(accept, R.id.bar_right);
        assertEquals("技师工号不能为空", ShadowToast.getTextOfLatestToast());
        type(accept, R.id.tech_accept_et_no, "15");
        tap(accept, R.id.bar_right);
        assertNotNull(await(accept::isFinishing));
        Catalog.Tech joined = techWithPhone("13922223333");
        // The tech keeps the name it had and takes the number given on acceptance.
        assertEquals("15", joined.techNo);
        assertEquals("老张", joined.techName);
    }
}
