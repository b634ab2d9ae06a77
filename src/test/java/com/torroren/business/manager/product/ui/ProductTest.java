/*
 * Exercises product adding and managing against the test server. openForm seeds one product so the
 * category dialog has a category, logs in and picks that category on the add form. The tests then
 * fill the form and check the toast, that the form closes, and what the server's catalogue, file
 * store and store data hold. The validation test fixes one field after each refused submit. The
 * last test adds goods through the API client, restocks the sold-out one and takes one off sale,
 * following the tab counts.
 */
package com.torroren.business.manager.product.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import com.yalantis.ucrop.UCrop;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import server.Catalog;
import server.Data;
import server.StoreData;
import app.api.product.GoodsService;
import app.util.ApiClient;
import com.torroren.business.manager.product.holder.ProductManagerHolder;

/** Products: add one and see it on sale in the product list, and the add form's checks. */
public class ProductTest extends ServerTestCase {

    /**
     * Seeding 饮品/柠檬茶 gives the category dialog a row 0 to pick, so each test that uses this form
     * starts with one product and the new product lands at catalogue index 1.
     */
    private ProductAddActivity openForm() throws InterruptedException {
        server.addProduct(shopId, "饮品", "柠檬茶", "12");
        login();
        ProductAddActivity add = open(ProductAddActivity.class);
        tap(add, R.id.product_add_category);
        CategoryAddDialogFragment dialog = ScreenSteps.dialog(add, "CategoryAddDialogFragment");
        // await returns once the dialog's adapter exists; tapping row 0 earlier would find no row.
        await(() -> dialog.adapter);
        Pickers.row((RecyclerView) dialog.getDialog().findViewById(R.id.category_dialog_rv), 0).performClick();
        dialog.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        // settle lets the dialog's confirm reach the form before callers read the category field.
        settle();
        return add;
    }

    @Test
    public void addAProductAndSeeItOnSale() throws Exception {
        ProductAddActivity add = openForm();
        assertEquals("饮品", add.slCategory.getContent());
        add.elName.setValue("红茶");
        add.euPrice.setContentText("15");
        add.euStock.setContentText("20");
        // what the image picker hands back once the photo is uploaded
        add.miImage.addUploadedImage("goods/tea.png");
        tap(add, R.id.bar_right);
        assertEquals("产品添加成功", toast("产品添加成功"));
        assertTrue(add.isFinishing());
        // Index 1, because index 0 is the product openForm seeded.
        Catalog.Product p = server.data().catalog.products(shopId).get(1);
        assertEquals("红茶", p.goodsName);
        assertEquals("饮品", p.categoryName);
        // Compared as numbers with a zero delta, so "15" and "15.0" both pass.
        assertEquals(15.0, Double.parseDouble(p.goodsPrice), 0);

        ProductManagerActivity list = open(ProductManagerActivity.class);
        assertEquals("已上架(1)", list.tlCount.firstItem.titleView.getText().toString());
        ProductUpListFragment up = list.upListFragment;
        await(() -> up.items.size() == 1);
        assertTrue(ScreenSteps.row(up.srlList.recyclerView, 0).toString(), ScreenSteps.row(up.srlList.recyclerView, 0).contains("红茶"));
    }

    @Test
    public void aCroppedPictureIsUploadedAndSavedWithTheProduct() throws Exception {
        ProductAddActivity add = openForm();
        add.elName.setValue("红茶");
        add.euPrice.setContentText("15");
        add.euStock.setContentText("20");
        // A real 40×40 red PNG in the cache dir gives the crop result a non-empty file to upload.
        File photo = new File(add.getCacheDir(), "crop.png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // what the crop screen hands back
        add.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        // The upload runs in the background; await returns once the image field holds the uploaded
        // picture, so the submit below sends it.
        assertTrue("the picture is uploaded", await(() -> !add.miImage.isEmpty()));
        tap(add, R.id.bar_right);
        assertEquals("产品添加成功", toast("产品添加成功"));
        // The server's data is read under its lock, as the base helpers do, so the file store and
        // the catalogue are read together.
        synchronized (server.data()) {
            assertEquals(1, server.data().files.size());
            Data.StoredFile stored = server.data().files.values().iterator().next();
            assertTrue(stored.bytes.length > 0);
            String goodsId = server.data().catalog.products(shopId).get(1).goodsId;
            // The only stored file must be the product's picture: the saved goodsLogo ends with
            // that file's storage key.
            String logo = StoreData.of(server.data()).shop(shopId).products.get(goodsId).get("goodsLogo").getAsString();
            assertTrue(logo, logo.endsWith(stored.key));
        }
    }

    @Test
    public void theFormSaysWhatIsMissing() throws Exception {
        ProductAddActivity add = openForm();
        add.elName.setValue("【新】红茶");
        // Each submit expects a single message, so one field is fixed before each next tap for the
        // next check to be reached.
        tap(add, R.id.bar_right);
        assertEquals("产品名称中不能包含【】字符", toast("产品名称中不能包含【】字符"));
        add.elName.setValue("红茶");
        add.euPrice.setContentText("0");
        tap(add, R.id.bar_right);
        assertEquals("售价需大于0元", toast("售价需大于0元"));
        add.euPrice.setContentText("15");
        tap(add, R.id.bar_right);
        assertEquals("请填写库存", toast("请填写库存"));
        add.euStock.setContentText("20");
        tap(add, R.id.bar_right);
        assertEquals("请添加产品图片", toast("请添加产品图片"));
        add.miImage.addUploadedImage("goods/tea.png");
        // State 0 fails the sale-channel check; state 3 passes it below.
        add.cbSaleChannel.setState(0);
        tap(add, R.id.bar_right);
        assertEquals("请至少选择一个售卖渠道", toast("请至少选择一个售卖渠道"));
        add.cbSaleChannel.setState(3);
        add.dmDeliveryMethod.setMethod("PICKUP");
        // With PICKUP set, tapping the self-pickup host clears it, leaving the method NONE, which
        // the delivery check refuses.
        tap(add, R.id.custom_delivery_method_by_self_host);
        assertEquals("NONE", add.dmDeliveryMethod.getMethod());
        tap(add, R.id.bar_right);
        assertEquals("请至少选择一种配送方式", toast("请至少选择一种配送方式"));
        // Only the seeded product is stored: none of the refused submits saved anything.
        assertEquals(1, server.data().catalog.products(shopId).size());
    }

    @Test
    public void restockASoldOutProductAndTakeOneOffSale() throws Exception {
        login();
        // Goods are added through the API client, bypassing the form; stock "0" makes 红茶 sold out
        // and "5" keeps 绿茶 on sale, and each reply must carry code 0.
        GoodsService goods = ApiClient.createService(GoodsService.class);
        for (String[] g : new String[][]{{"红茶", "0"}, {"绿茶", "5"}}) {
            assertEquals(0, goods.addGoods("", g[0], "0", "[]", "[]", "", "15", g[1], "[\"https://pic.example/1.png\"]",
                    "", "", "", 3, 1, "", "BOTH", 0, "", false, "").blockingFirst().code);
        }
        ProductManagerActivity list = open(ProductManagerActivity.class);
        assertEquals("已售罄(1)", list.tlCount.secondItem.titleView.getText().toString());
        list.tlCount.secondItem.performClick();
        ProductSoldListFragment sold = await(() -> list.soldListFragment);
        await(() -> sold.items.size() == 1);
        // Pickers.row lays row 0 out so its view holder can be fetched and its action button
        // tapped.
        ProductManagerHolder row = (ProductManagerHolder) sold.srlList.recyclerView.getChildViewHolder(Pickers.row(sold.srlList.recyclerView, 0));
        assertEquals("增加库存", row.tvShare.getText().toString());
        row.tvShare.performClick();
        android.app.DialogFragment add = ScreenSteps.dialog(list, "AddStockDialog");
        android.view.View v = await(add::getDialog).getWindow().getDecorView();
        ((android.widget.EditText) v.findViewById(R.id.dialog_add_stock_value)).setText("20");
        v.findViewById(R.id.dialog_opt_submit).performClick();
        // Once restocked, 红茶 joins 绿茶 on sale: the on-sale tab goes to 2 and the sold-out tab to
        // 0.
        await(() -> "已上架(2)".equals(list.tlCount.firstItem.titleView.getText().toString()));
        assertEquals("已售罄(0)", list.tlCount.secondItem.titleView.getText().toString());

        ProductUpListFragment up = list.upListFragment;
        await(() -> up.items.size() == 2);
        // settle lets the refreshed list bind its rows before row 0 is laid out.
        settle();
        ProductManagerHolder tea = (ProductManagerHolder) up.srlList.recyclerView.getChildViewHolder(Pickers.row(up.srlList.recyclerView, 0));
        tea.llMoreHost.performClick();
        // The more button opens the row menu, read through OperatorPopup's static showingPopup; 下架
        // is found by label, clicked at its position and then confirmed.
        app.chart.OperatorPopup popup = app.chart.OperatorPopup.showingPopup;
        int i = popup.adapter.getPosition("下架");
        popup.listView.performItemClick(null, i, i);
        ScreenSteps.confirm(list);
        // The product taken off sale moves to the third tab, leaving one on sale.
        await(() -> "未上架(1)".equals(list.tlCount.thirdItem.titleView.getText().toString()));
        assertEquals("已上架(1)", list.tlCount.firstItem.titleView.getText().toString());
    }
}
