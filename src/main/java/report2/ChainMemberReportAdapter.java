/*
 * Supplies the four cell view holders of the chain-member report table to ExpandableAdapter. Each
 * factory inflates its own layout resource, wraps it in the matching chain-member holder, and
 * ignores viewType. The constructor only forwards the title string, the column headers, the row
 * labels and the nested content lists to the base class.
 */
package report2;

import expandable.ChildHolder;
import expandable.ExpandableAdapter;
import expandable.HeaderHolder;
import expandable.GroupHolder;
import expandable.TopHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.manager.report.chainMember.holder.ChainMemberContentTableHolder;
import com.torroren.business.manager.report.chainMember.holder.ChainMemberHeaderTableHolder;
import com.torroren.business.manager.report.chainMember.holder.ChainMemberLeftTableHolder;
import com.torroren.business.manager.report.chainMember.holder.ChainMemberTitleTableHolder;

import java.util.List;

public class ChainMemberReportAdapter extends ExpandableAdapter<String, Column, String, String> {

    public ChainMemberReportAdapter(String t,List<Column> headerList, List<String> parentList, List<List<String>> contentList) {
        super(t,headerList, parentList, contentList);
    }

    @Override
    public ChildHolder<String> createChildHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot set to false gives the cell the parent's
        // layout params, while leaving the attaching to RecyclerView.
        return new ChainMemberContentTableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chain_member_report_content,parent,false));
    }

    @Override
    public HeaderHolder<Column> createHeaderHolder(ViewGroup parent, int viewType) {
        return new ChainMemberHeaderTableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chain_member_report_header,parent,false));
    }

    @Override
    public GroupHolder<String> createGroupHolder(ViewGroup parent, int viewType) {
        return new ChainMemberLeftTableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chain_member_report_left,parent,false));
    }

    @Override
    public TopHolder<String> createTopHolder(ViewGroup parent, int viewType) {
        // The title holder receives the fixed label "本店" along with its view.
        return new ChainMemberTitleTableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chain_member_report_title,parent,false),"本店");
    }
}
