/*
 * Binds member suggestions and highlights the typed keyword inside each phone number. setKeyword
 * stores the text and redraws every row. Each bind calls highlight, which wraps the first match in
 * braces and lets SpanTextBuilder colour the braced part.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import bean.SuggestionItem;
import util.SpanTextBuilder;

/**
 * Members whose phone matches what is typed: name, phone (the typed part highlighted), member or not, visits.
 */
public class SuggestionAdapter extends BaseListAdapter<SuggestionItem> {

    public SuggestionAdapter(Context context, List<SuggestionItem> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_suggestion;
    }

    /**
     * Gender 0 gives " 女士" and any other value gives " 先生". isMember 1 gives "会员" and anything
     * else "非会员".
     */
    @Override
    protected void bind(int position, SuggestionItem item, View row) {
        ((TextView) row.findViewById(R.id.item_suggestion_name)).setText(item.getGuestName() + (item.getGuestGender() == 0 ? " 女士" : " 先生"));
        ((TextView) row.findViewById(R.id.item_suggestion_phone)).setText(highlight(item.getGuestPhone()));
        ((TextView) row.findViewById(R.id.item_suggestion_member)).setText(item.getIsMember() == 1 ? "会员" : "非会员");
        ((TextView) row.findViewById(R.id.item_suggestion_times)).setText("消费" + item.getSpendTimes() + "次");
    }

    /**
     * Starts empty, so phones are shown plain until a keyword is set.
     */
    private String keyword = "";

    /** The typed text, highlighted in the phones. */
    public void setKeyword(String keyword) {
        // Null is turned into the empty string, so highlight can call length() without a check.
        this.keyword = keyword == null ? "" : keyword;
        // Every row is redrawn, because each phone's highlight depends on the new keyword.
        notifyDataSetChanged();
    }

    private CharSequence highlight(String phone) {
        // The phone is returned as it is (null included) when there is no keyword or no match.
        if (phone == null || keyword.length() == 0 || !phone.contains(keyword)) return phone;
        // Pattern.quote makes replaceFirst match the keyword literally, and only the first match
        // is wrapped. For example, phone 13812345678 with keyword 1234 becomes "138{1234}5678",
        // and the braced part is drawn in the highlight colour.
        return SpanTextBuilder.of(phone.replaceFirst(java.util.regex.Pattern.quote(keyword), "{" + keyword + "}"))
                .delimiters("{}").highlightColor(0xFFF15A24).normalColor(0xFF333333).build();
    }
}
