/*
 * Shows one technician's leave records, a page at a time, through LoadPagerActivity, using a
 * TechLorneRioPresenter built with the technician's id and a TechLorneRioAdapter over the shared
 * item list. The screen registers with EventBus when its views are bound and unregisters in
 * onDestroy. It reloads the list when a type 1004 message arrives, which is the type the edit
 * screen posts after a save.
 */
package com.torroren.business.manager.lornerio.ui;

import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.LorneRioTech;
import com.torroren.business.bean.TechLorneRio;
import com.torroren.business.frame.LoadPagerActivity;

import app.lornerio.adapter.TechLorneRioAdapter;
import app.event.Message2;
import app.sectionadapter.BaseListAdapter;
import app.util.FormatUtils;
import presenter.TechLorneRioPresenter;

public class TechLorneRioListActivity extends LoadPagerActivity<TechLorneRioPresenter, TechLorneRio> {

    public LorneRioTech tech;

    @Override
    public TechLorneRioPresenter createPresenter() {
        // The "tech" key matches TechCenterActivity.EXTRA_TECH.
        tech = (LorneRioTech) getIntent().getSerializableExtra("tech");
        if (tech == null) finish();
        return new TechLorneRioPresenter(tech.techId);
    }

    @Override
    public BaseListAdapter<TechLorneRio> createAdapter() {
        return new TechLorneRioAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        String techName = FormatUtils.nullToEmpty(tech.techName);
        // The title uses the same number-plus-bracketed-name format as TechCenterActivity; an
        // empty name leaves just the number.
        if (!"".equals(techName)) techName = "(" + techName + ")";
        setTitleText(tech.techNo + techName);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // onDestroy makes the matching unregister call on the same object; keep the two paired.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so loadData can be called here
     * directly; any other message type is ignored.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 1004) {
            loadData(false);
        }
    }
}
