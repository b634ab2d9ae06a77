/*
 * Shows EvaluateItem entries in item_evaluate rows through BaseListAdapter: technician name,
 * stars, comment, time and avatar.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.FormatUtils;
import app.util.ImageLoader;
import model.EvaluateItem;

/**
 * A member's evaluations: technician, stars, comment and time.
 */
public class EvaluateAdapter extends BaseListAdapter<EvaluateItem> {

    public EvaluateAdapter(Context context, List<EvaluateItem> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_evaluate;
    }

    /**
     * The rate is shown as its number plus 星, so 4 shows 4星; createTime is formatted down to the
     * minute by FormatUtils.formatDateTimeMinute.
     */
    @Override
    protected void bind(int position, EvaluateItem item, View row) {
        ((TextView) row.findViewById(R.id.item_evaluate_tech)).setText(item.getTechName());
        ((TextView) row.findViewById(R.id.item_evaluate_rate)).setText(item.getRate() + "星");
        ((TextView) row.findViewById(R.id.item_evaluate_comment)).setText(item.getComment());
        ((TextView) row.findViewById(R.id.item_evaluate_time)).setText(FormatUtils.formatDateTimeMinute(item.getCreateTime()));
        ImageLoader.loadHeadImage(item.getAvatar(), (ImageView) row.findViewById(R.id.item_evaluate_avatar));
    }
}
