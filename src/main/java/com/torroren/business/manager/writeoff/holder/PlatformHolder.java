/*
 * Binds one row of a platform picker: the row's position picks a name and an icon pair, and a
 * Boolean item decides whether the row looks selected. The index arrays below are read only by
 * bindData, so position and array order must line up.
 */
package com.torroren.business.manager.writeoff.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class PlatformHolder extends BaseViewHolder<Boolean> {

    @BindView(R.id.item_write_off_platform_pic)
    public ImageView ivPic;
    @BindView(R.id.item_write_off_platform_name)
    public TextView tvName;
    @BindView(R.id.item_write_off_platform_line)
    public View line;

    public PlatformHolder(View itemView) {
        super(itemView);
    }

    /**
     * Parallel by index with normalIcons and platformNames, so position 2 reads entry 2 of all
     * three arrays; any position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public int[] selectedIcons = {
            R.mipmap.icon_platform_wechat_selected,
            R.mipmap.icon_platform_meituan_selected,
            R.mipmap.icon_platform_koubei_selected,
            R.mipmap.icon_platform_alipay_selected,
    };
    public int[] normalIcons = {
            R.mipmap.icon_platform_wechat_normal,
            R.mipmap.icon_platform_meituan_normal,
            R.mipmap.icon_platform_koubei_normal,
            R.mipmap.icon_platform_alipay_normal,
    };
    public String[] platformNames = {"微信小程序", "美团点评", "口碑", "支付宝小程序"};

    @Override
    public void bindData(List<Boolean> items, int position, BaseAdapter2<Boolean> adapter) {

        tvName.setText(FormatUtils.nullToEmpty(platformNames[position]));
        // A true item gives the selected icon, the one_level text colour and a visible underline;
        // false gives the normal icon, three_level colour and removes the line from layout with
        // GONE.
        if (item) {
            ivPic.setImageResource(selectedIcons[position]);
            tvName.setTextColor(ResourceUtils.getColor(R.color.one_level));
            line.setVisibility(View.VISIBLE);
        } else {
            ivPic.setImageResource(normalIcons[position]);
            tvName.setTextColor(ResourceUtils.getColor(R.color.three_level));
            line.setVisibility(View.GONE);
        }

    }
}
