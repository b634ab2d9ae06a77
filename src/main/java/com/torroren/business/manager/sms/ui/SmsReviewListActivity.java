/*
 * Lists SMS templates under review in a paged list and lets the user delete a template whose
 * status is FAIL. Tapping a failed template opens a confirmation dialog. Confirming calls the SMS
 * delete API, and on success the screen reloads the list and shows a toast.
 */
package com.torroren.business.manager.sms.ui;

import android.support.v7.widget.RecyclerView;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.marketing.SmsTemplateListTask;
import app.sectionadapter.BaseListAdapter;
import app.util.ApiClient;
import app.util.DialogLauncher;
import com.torroren.business.bean.SmsTemplate;
import com.torroren.business.frame.LoadPagerActivity;
import smsadapter.SmsReviewAdapter;
import sms.SmsApi;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 模板审核
 */
public class SmsReviewListActivity extends LoadPagerActivity<SmsTemplateListTask, SmsTemplate> {

    @Override
    public BaseListAdapter<SmsTemplate> createAdapter() {
        return new SmsReviewAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null supplies no item decoration for this list.
        return null;
    }

    @Override
    public void initRecycler(SmsTemplate template) {
        super.initRecycler(template);
        adapter.setItemClickListener((parent, view, position) -> {
            // Only the FAIL status reacts to a click; any other status, including null, does
            // nothing because equals is called on the literal.
            if ("FAIL".equals(items.get(position).templateStatus)) {
                DialogLauncher.showConfirmDialogWithButtons(this,
                        "确定删除该短信模板", "取消", "确定", () -> deleteTemplate(position));
            }
        });
    }

    private void deleteTemplate(int position) {
        // The id is read when the user confirms, using the position captured at click time.
        String templateId = items.get(position).templateId;
        // The success emission is delayed by 1000 ms on the Android main thread, so
        // loadData(false) and the toast run on the UI thread one second after the delete responds.
        ApiClient.createService(SmsApi.class)
                .deleteCustomizeTemplate(templateId)
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        SmsReviewListActivity.this.loadData(false);
                        SmsReviewListActivity.this.showToast("删除成功");
                    }
                });
    }

    @Override
    public SmsTemplateListTask createPresenter() {
        return new SmsTemplateListTask();
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("模板审核");
    }

}
