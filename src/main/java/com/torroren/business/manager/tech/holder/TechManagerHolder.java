/*
 * Fills one TechManager row. It shows either an avatar image or, when the URL is empty, a text
 * badge with the tech number. It also shows a marker when isShow is false, the name, number,
 * gender and phone, and a not-bound panel. A missing name or phone shows as "--". Tapping the
 * panel posts event 65 with the row's techId through ResourceUtils.
 */
package com.torroren.business.manager.tech.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class TechManagerHolder extends BaseViewHolder<TechManager> {

    public @BindView(R.id.item_tech_manager_head) ImageView ivPic;
    public @BindView(R.id.item_tech_manager_hide) ImageView ivHide;
    public @BindView(R.id.item_tech_manager_text_pic) ShapeTextView tvPic;
    public @BindView(R.id.item_tech_manager_no) TextView tvNo;
    public @BindView(R.id.item_tech_manager_name) TextView tvName;
    public @BindView(R.id.item_tech_manager_not_bind) AutoLinearLayout llNotBind;
    public @BindView(R.id.item_tech_manager_sex) TextView tvSex;
    public @BindView(R.id.item_tech_manager_phone) TextView tvPhone;

    public TechManagerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<TechManager> host, int position, BaseAdapter2<TechManager> adapter) {
        // 1.头像
        String url = FormatUtils.nullToEmpty(item.techAvatar);
        // An empty URL switches to the text badge. In both branches exactly one of ivPic and tvPic
        // ends up visible.
        if ("".equals(url)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(item.techNo);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(url, ivPic);
        }
        // 2.隐藏
        ivHide.setVisibility(item.isShow ? View.GONE : View.VISIBLE);
        // 3.姓名
        String name = FormatUtils.nullToEmpty(item.techName);
        name = "".equals(name) ? "--" : name;
        tvName.setText(name);
        // 4.编码
        tvNo.setText(FormatUtils.nullToEmpty(item.techNo));
        // 5.性别
        tvSex.setText(item.techGender == 0? "女": "男");
        // 6.电话
        String phone = FormatUtils.nullToEmpty(item.techPhone);
        // This placeholder is also checked below: a phone of "--" hides the not-bound panel even
        // when isBindMini is false.
        phone = "".equals(phone)? "--": phone;
        tvPhone.setText(phone);
        // 7.绑定小程序
        if (item.isBindMini || "--".equals(phone)) llNotBind.setVisibility(View.GONE);
        else {
            // The panel is shown only when isBindMini is false and a phone is present. The
            // listener is set on every bind, so a recycled row posts its own techId and not the
            // previous one.
            llNotBind.setVisibility(View.VISIBLE);
            llNotBind.setOnClickListener(v -> ResourceUtils.postEvent(65, item.techId));
        }
    }
}
