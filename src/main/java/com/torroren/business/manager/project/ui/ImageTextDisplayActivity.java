/*
 * Shows the image and text groups passed under the "data" extra as a read-only vertical list
 * through ImageTextDisplayAdapter, and returns no result. If the extra is absent, the activity
 * closes before any adapter is set.
 */
package com.torroren.business.manager.project.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ImageText;
import com.torroren.business.frame.SimpleActivity;

import java.util.ArrayList;

import adapter.ImageTextDisplayAdapter;

public class ImageTextDisplayActivity extends SimpleActivity {

    @BindView(R.id.image_text_display_list)
    public RecyclerView rvList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_text_display;
    }

    @Override
    public void initData() {
        initTitleBar("图文详情");
        ArrayList<ImageText> imageItems = (ArrayList<ImageText>) getIntent().getSerializableExtra("data");
        if (imageItems == null) {
            finish();
            return;
        }
        // Unlike the editing screen, the list is held only in a local variable and no divider is
        // added.
        ImageTextDisplayAdapter adapter = new ImageTextDisplayAdapter(imageItems);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

}
