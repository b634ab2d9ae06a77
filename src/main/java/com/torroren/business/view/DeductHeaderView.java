/*
 * Same grey four-column header row as the parent, with the four titles passed straight through to
 * it.
 */
package com.torroren.business.view;

import android.content.Context;

/**
 * 抵扣列表表头：项目、单价、待扣数量、抵扣数量四列，样式同 ItemHeaderView。
 */
public class DeductHeaderView extends ItemHeaderView {

    public DeductHeaderView(Context context, String first, String second, String third, String fourth) {
        super(context, first, second, third, fourth);
    }
}
