/*
 * Binds one nursing-log entry of a member's health-log list into a recycled row and opens the log
 * editor when the row is tapped. The constructor stores the item view's context and the member id.
 * bindData fills the avatar or name badge, the date, the text and up to three pictures from item.
 * The content host and the picture overlay each get their own EditLogClickListener, which builds
 * the editor intent from item and memberId.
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
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import vipmember.adapter.HealthLogPicAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MemberHealthLogHolder extends BaseViewHolder<HealthLog> {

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
    @BindView(R.id.item_health_log_space)
    public View space;

    /**
     * Taken from the item view so that the click listener has a context for starting the editor
     * activity.
     */
    public Context context;
    public String memberId;

    public MemberHealthLogHolder(View itemView, String memberId) {
        super(itemView);
        this.context = itemView.getContext();
        this.memberId = memberId;
    }


    @Override
    public void bindData(List<HealthLog> items,
                         int position, BaseAdapter2<HealthLog> adapter) {

        String head = FormatUtils.nullToEmpty(item.writerAvatar);
        String name = FormatUtils.nullToEmpty(item.writerName);
        String logId = FormatUtils.nullToEmpty(item.logId);
        // 护理日志
        String content = "";
        // An empty or "0" logId means no log has been written yet. The avatar is loaded, the name
        // is cleared and the add label is shown. The placeholder text depends on isServiceEnd:
        // "service received, no nursing log added yet" or "service not finished, no nursing log
        // added yet".
        if ("".equals(logId) || "0".equals(logId)) {
            ImageLoader.loadHeadImage(head, ivHead);
            tvName.setText("");
            tvPicText.setVisibility(View.GONE);

            if (item.isServiceEnd)
                content = "该客人已接受服务，还未添加护理日志";
            else
                content = "该客人服务还未结束，还未添加护理日志";

            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
            // For writer role MERC the avatar image is always loaded, even when head is empty. For
            // other roles an empty avatar URL shows the name in the text badge instead of an
            // image.
            if ("MERC".equals(FormatUtils.nullToEmpty(item.writerRole))) {
                tvPicText.setVisibility(View.GONE);
                ImageLoader.loadHeadImage(head, ivHead);
            } else {
                if ("".equals(head)) {
                    tvPicText.setVisibility(View.VISIBLE);
                    tvPicText.setText(name);
                } else {
                    tvPicText.setVisibility(View.GONE);
                    ImageLoader.loadHeadImage(head, ivHead);
                }
            }
            tvName.setText(name);
        }


        // 护理日志点击
        llContentHost.setOnClickListener(new EditLogClickListener());

        // 日志创建时间
        tvDate.setText(FormatUtils.formatDate(item.createTime));

        // 日志内容
        ArrayList<NurseLog> pics = new ArrayList<>();
        // Each text entry overwrites content, so the last one wins and also replaces any
        // placeholder. Other entries are kept as pictures, at most three. Example: [text A, pic1,
        // pic2, text B, pic3, pic4] gives content B and pictures pic1, pic2 and pic3.
        if (item.contentList != null)
            for (NurseLog log : item.contentList)
                if ("text".equals(log.type))
                    content = FormatUtils.nullToEmpty(log.content);
                else if (pics.size() < 3)
                    pics.add(log);
        // Hidden only when there is neither log text nor a placeholder.
        tvContent.setVisibility("".equals(content) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);

        // 日志图片
        flPicHost.setVisibility(pics.size() == 0 ? View.GONE : View.VISIBLE);
        // A new adapter and a three-column grid are set on every bind, so a recycled row never
        // keeps pictures from a previous item.
        HealthLogPicAdapter adapter1 = new HealthLogPicAdapter(pics);
        rvPics.setAdapter(adapter1);
        rvPics.setLayoutManager(new GridLayoutManager(rvPics.getContext(), 3));
        vClick.setOnClickListener(new EditLogClickListener());

        // 底部留白
        space.setVisibility(position != (items.size() - 1) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads item and memberId when tapped, not when created, so it uses the item the holder refers
     * to at that moment. It passes contentList as data and orderId as order_id.
     */
    public class EditLogClickListener implements View.OnClickListener {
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
