package com.torroren.business.view;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.event.Message2;
import de.greenrobot.event.EventBus;

/**
 * The member card's operations menu of the older member screen (UserVipCardFragment). Each key
 * shown posts its event, which the fragment acts on:
 * <pre>
 * 0 申请实体会员卡 3001     3 撤销会员卡充值 3014
 * 1 更换实体会员卡 3001     4 撤销会员卡扣款 3015
 * 2 会员卡扣款    3003     5 会员卡退卡    3016
 * </pre>
 * The anchor (the triangle) turns while the menu is open.
 */
public class OperatePopup {

    private static final String[] LABELS = {"申请实体会员卡", "更换实体会员卡", "会员卡扣款", "撤销会员卡充值", "撤销会员卡扣款", "会员卡退卡"};
    private static final int[] EVENTS = {3001, 3001, 3003, 3014, 3015, 3016};

    private final Activity activity;
    private final int[] keys;
    private PopupMenu menu;
    private boolean showing;

    public OperatePopup(Activity activity, int... keys) {
        this.activity = activity;
        this.keys = keys == null ? new int[0] : keys;
    }

    /** Opens the menu under anchor; offset is not used (the menu places itself). */
    public void show(final View anchor, int offset) {
        menu = new PopupMenu(activity, anchor);
        for (int key : keys) {
            if (key >= 0 && key < LABELS.length) menu.getMenu().add(Menu.NONE, key, Menu.NONE, LABELS[key]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                EventBus.getDefault().post(new Message2(EVENTS[item.getItemId()]));
                return true;
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu m) {
                showing = false;
                if (anchor instanceof ImageView) anchor.setRotation(0);
            }
        });
        if (anchor instanceof ImageView) anchor.setRotation(180);
        showing = true;
        menu.show();
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (menu != null) menu.dismiss();
        showing = false;
    }
}
