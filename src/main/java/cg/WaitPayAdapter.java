/*
 * Passes the cash page's order lines straight to adapter.WaitPayAdapter, either as goods plus
 * projects or as a price-info string plus projects.
 */
package cg;

import android.content.Context;

import java.util.List;

import model.GoodsItem;
import model.ProjectItem;

/**
 * The cash page's name for adapter.WaitPayAdapter (the order's lines).
 */
public class WaitPayAdapter extends adapter.WaitPayAdapter {

    public WaitPayAdapter(Context context, List<GoodsItem> goods, List<ProjectItem> projects) {
        super(context, goods, projects);
    }

    public WaitPayAdapter(Context context, String priceInfo, List<ProjectItem> projects) {
        super(context, priceInfo, projects);
    }
}
