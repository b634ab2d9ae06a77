/*
 * Edits one entry of a shared image-text list in place. Text entries get an edit dialog, a delete
 * button and an insert-after button; image entries get a multi-image picker with the same delete
 * and insert actions. Every change writes into the holder's items list and then calls
 * notifyDataSetChanged on the passed adapter, so all rows rebind with fresh positions. Adding
 * pictures is handed off by posting event 19 with the row position.
 */
package com.torroren.business.manager.project.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ImageText;
import com.torroren.business.view.CustomMultiImageLayout;

import java.util.List;

import app.util.ToastUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

//
// 项目管理页面 添加&修改页面 图文item
//
public class ImageTextHolder extends BaseViewHolder<ImageText> {

    @BindView(R.id.item_image_text_content)
    public TextView tvContent;

    @BindView(R.id.item_image_text_del)
    public ImageView ivDel;

    @BindView(R.id.item_image_text_add)
    public ImageView ivAdd;

    @BindView(R.id.item_image_text_pic)
    public CustomMultiImageLayout miPic;

    /**
     * Taken from the item view; the dialog call casts it to Activity, so the row must be inflated
     * from an Activity context.
     */
    public Context context;

    public ImageTextHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<ImageText> items, int position, BaseAdapter2<ImageText> adapter) {
        if ("text".equals(FormatUtils.nullToEmpty(item.type))) {
            tvContent.setVisibility(View.VISIBLE);
            ivDel.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            miPic.setVisibility(View.GONE);
            // 展示
            tvContent.setText(FormatUtils.nullToEmpty(item.content));
            // 编辑
            tvContent.setOnClickListener(v -> {
                DialogLauncher.showEditOneThousandDialog((Activity) context, "输入内容", tvContent.getText().toString(), "请输入", content -> {
                    tvContent.setText(content);
                    // Writing the text back into the list, and not only into the TextView, is what
                    // keeps the edit after the row is recycled or rebound.
                    this.items.get(position).content = content;
                });
            });
            // 删除
            ivDel.setOnClickListener(v -> {
                this.items.remove(position);
                adapter.notifyDataSetChanged();
            });
            // 新增
            ivAdd.setOnClickListener(v -> {
                // The cap counts entries of both types: with 10 entries present the tap only shows
                // a toast, and with 9 a new empty text entry is inserted right after this one.
                if (this.items.size() >= 10) {
                    ToastUtil.show("图文详情最多添加10组内容");
                    return;
                }
                this.items.add(position + 1, new ImageText("text"));
                adapter.notifyDataSetChanged();
            });
        } else {
            tvContent.setVisibility(View.GONE);
            ivDel.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            miPic.setVisibility(View.VISIBLE);
            // 图片列表
            miPic.setImages(item.imageList, 0, Integer.MAX_VALUE);
            // 图片选择 添加
            miPic.setPicAddListener(() -> {
                ResourceUtils.postEvent(19, position);
            });
            // 图片选择 删除
            miPic.setDeleteListener(() -> {
                this.items.remove(position);
                adapter.notifyDataSetChanged();
            });
            // 图片选择 新增
            miPic.setAddListener(() -> {
                if (this.items.size() >= 10) {
                    ToastUtil.show("图文详情最多添加10组内容");
                    return;
                }
                // Same limit as the text branch, but the inserted entry has type "img".
                this.items.add(position + 1, new ImageText("img"));
                adapter.notifyDataSetChanged();
            });
        }
    }
}
