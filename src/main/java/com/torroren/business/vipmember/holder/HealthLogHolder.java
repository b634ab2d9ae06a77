/*
 * Fills one nursing-log card from the inherited HealthLog item: writer avatar or a text avatar,
 * name, date, text content and up to three media thumbnails shown through HealthLogPicAdapter in a
 * three-column grid. A record with an empty or "0" logId counts as having no log yet, so it shows
 * an add prompt and a status message instead of writer details. Both llContentHost and vClick open
 * EditNurseLogActivity through EditNurseLogClickListener. The last row also shows a footer whose
 * view-all link, when moreThreshold exceeds 10, opens VipMemberHealthActivity for memberId.
 */
package com.torroren.business.vipmember.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.HealthLog;
import com.torroren.business.bean.NurseLog;
import com.torroren.business.view.ShapeTextView;
import com.torroren.business.vipmember.ui.EditNurseLogActivity;
import com.torroren.business.vipmember.ui.VipMemberHealthActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import vipmember.adapter.HealthLogPicAdapter;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class HealthLogHolder extends BaseViewHolder<HealthLog> {

    public Context context;
    public int moreThreshold;
    public String memberId;

    @BindView(R.id.item_health_log_head)
    public ImageView ivHead;
    @BindView(R.id.item_health_log_text_pic)
    public ShapeTextView tvPicText;
    @BindView(R.id.item_health_log_name)
    public TextView tvName;
    @BindView(R.id.item_health_log_date)
    public TextView tvDate;
    @BindView(R.id.item_health_log_content_host)
    public AutoLinearLayout llContentHost;
    @BindView(R.id.item_health_log_content)
    public TextView tvContent;
    @BindView(R.id.item_health_log_pics_host)
    public AutoFrameLayout flPicHost;
    @BindView(R.id.item_health_log_pics)
    public RecyclerView rvPics;
    @BindView(R.id.item_health_log_click)
    public View vClick;
    @BindView(R.id.item_health_log_add)
    public TextView tvAdd;
    @BindView(R.id.item_health_log_more_host)
    public AutoLinearLayout llMoreHost;
    @BindView(R.id.item_health_log_more)
    public TextView tvMore;

    public HealthLogHolder(View itemView, int moreThreshold, String memberId) {
        super(itemView);
        context = itemView.getContext();
        this.moreThreshold = moreThreshold;
        this.memberId = memberId;
    }

    @Override
    public void bindData(final List<HealthLog> items, int position, BaseAdapter2<HealthLog> adapter) {
        String headPic = FormatUtils.nullToEmpty(item.writerAvatar);//头像
        String name = FormatUtils.nullToEmpty(item.writerName);//姓名
        String content = FormatUtils.nullToEmpty(item.content);

        String logId = FormatUtils.nullToEmpty(item.logId);

        // A log exists only when logId is neither empty nor "0". A null logId becomes empty and so
        // counts as no log.
        if (!"".equals(logId) && !"0".equals(logId)) {
            tvAdd.setVisibility(View.GONE);
            // The "MERC" writer always loads headPic, even when it is empty. Other writers fall
            // back to a text avatar with their name when headPic is empty.
            if ("MERC".equals(FormatUtils.nullToEmpty(item.writerRole))) {//商户显示头像
                tvPicText.setVisibility(View.GONE);
                ImageLoader.loadHeadImage(headPic, ivHead);
            } else {//无头像时显示文字头像
                if ("".equals(headPic)) {
                    tvPicText.setVisibility(View.VISIBLE);
                    tvPicText.setText(name);
                } else {
                    tvPicText.setVisibility(View.GONE);
                    ImageLoader.loadHeadImage(headPic, ivHead);
                }
            }
            tvName.setText(name);
        } else {
            // With no log yet, the name is cleared and content is replaced by a status message
            // picked by isServiceEnd. A text entry in contentList below can still overwrite that
            // message.
            ImageLoader.loadHeadImage(headPic, ivHead);
            tvName.setText("");
            tvPicText.setVisibility(View.GONE);
            if (item.isServiceEnd) {
                content = "该客人已接受服务，还未添加护理日志";
            } else {
                content = "该客人服务还未结束，还未添加护理日志";
            }
            tvAdd.setVisibility(View.VISIBLE);
        }

        llContentHost.setOnClickListener(new EditNurseLogClickListener());

        tvDate.setText(FormatUtils.formatDate(item.createTime));
        // Each "text" entry overwrites content, so the last one wins. Every other type counts as
        // media, and only the first three are kept. Example: [img, text a, video, img, img, text
        // b] gives content b and media img, video, img.
        ArrayList<NurseLog> pictures = new ArrayList<>();//只取前3张图
        if (item.contentList != null) {
            for (NurseLog log : item.contentList) {
                if ("text".equals(log.type)) {
                    content = FormatUtils.nullToEmpty(log.content);
                } else {
                    if (pictures.size() < 3) {
                        pictures.add(log);
                    }
                }
            }
        }
        // Empty content hides the text, and an empty media list hides the grid host.
        tvContent.setVisibility("".equals(content) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        flPicHost.setVisibility(pictures.size() == 0 ? View.GONE : View.VISIBLE);
        // A fresh adapter and layout manager are set on each bind, so a recycled row never shows
        // the previous card's thumbnails.
        HealthLogPicAdapter adapter2 = new HealthLogPicAdapter(pictures);
        rvPics.setAdapter(adapter2);
        rvPics.setLayoutManager(new GridLayoutManager(rvPics.getContext(), 3));
        vClick.setOnClickListener(new EditNurseLogClickListener());
        // The footer host shows on the last row even when moreThreshold is 10 or less; in that
        // case only the link inside it is hidden.
        if (position == items.size() - 1) {
            llMoreHost.setVisibility(View.VISIBLE);
            if (moreThreshold > 10) {
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setOnClickListener((view) -> {//跳转一个页面 VipMemberHealthActivity
                    Intent intent = new Intent(context, VipMemberHealthActivity.class);
                    intent.putExtra("member_id", memberId);
                    context.startActivity(intent);
                });
            } else {
                tvMore.setVisibility(View.GONE);
            }
        } else {
            llMoreHost.setVisibility(View.GONE);
        }

    }

    /**
     * As an inner class it reads item and memberId from the holder at click time, so after a
     * rebind a click uses the new item.
     */
    public class EditNurseLogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, EditNurseLogActivity.class);
            intent.putExtra("data", item.contentList);
            intent.putExtra("order_id", item.orderId);
            intent.putExtra("member_id", memberId);
            context.startActivity(intent);
        }

    }

}
