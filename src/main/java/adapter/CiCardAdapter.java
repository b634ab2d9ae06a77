/*
 * Shows ProjectCard items in item_ci_card rows through BaseListAdapter: project name, number of
 * card plans, lowest price per use and logo.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;
import bean.ProjectCard;

/**
 * The shop's times cards: project, plans count and the lowest price per time.
 */
public class CiCardAdapter extends BaseListAdapter<ProjectCard> {

    /**
     * Kept only to be handed back by getType; binding does not read it.
     */
    private final int type;

    public CiCardAdapter(Context context, List<ProjectCard> items, int type) {
        super(context, items);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ci_card;
    }

    /**
     * The count reads as N种次卡 and the price as 低至￥X/次, with getTccNum and getMinPerPrice used as
     * given and not formatted here.
     */
    @Override
    protected void bind(int position, ProjectCard item, View row) {
        ((TextView) row.findViewById(R.id.item_ci_card_name)).setText(item.getProjectName());
        ((TextView) row.findViewById(R.id.item_ci_card_count)).setText(item.getTccNum() + "种次卡");
        ((TextView) row.findViewById(R.id.item_ci_card_price)).setText("低至￥" + item.getMinPerPrice() + "/次");
        ImageLoader.loadDefaultImage(item.getLogo(), (ImageView) row.findViewById(R.id.item_ci_card_logo));
    }

    public int getType() {
        return type;
    }
}
