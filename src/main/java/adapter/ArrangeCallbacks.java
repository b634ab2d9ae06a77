package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.view.dragview.DragGridView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import model.TechRound;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The clock order (轮钟) of one gender on the arrange screen, in a DragGridView: each cell a
 * technician (avatar, number, his place and state); dragging a cell moves him in the order. After
 * every load and move the listener gets the order as JSON ([{tech_id, round}], round counted from
 * 1), which the screen compares with the first one to know whether there is something to save.
 */
public class ArrangeCallbacks extends BaseAdapter implements DragGridView.DragAdapter {

    public interface ArrangeListener {
        void onChanged(String json);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final ArrangeListener listener;
    private List<TechRound> techs;

    public ArrangeCallbacks(Context context, List<TechRound> techs, ArrangeListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        updateData(techs);
    }

    public void updateData(List<TechRound> techs) {
        this.techs = techs == null ? new ArrayList<TechRound>() : techs;
        notifyDataSetChanged();
        if (listener != null) listener.onChanged(toJson());
    }

    public String toJson() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < techs.size(); i++) {
                JSONObject o = new JSONObject();
                o.put("tech_id", techs.get(i).getTechId());
                o.put("round", i + 1);
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }

    @Override
    public void moveItem(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= techs.size() || to >= techs.size()) return;
        techs.add(to, techs.remove(from));
        notifyDataSetChanged();
        if (listener != null) listener.onChanged(toJson());
    }

    @Override
    public int getCount() {
        return techs.size();
    }

    @Override
    public TechRound getItem(int position) {
        return techs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_arrange_tech, parent, false);
        }
        TechRound tech = techs.get(position);
        ImageLoader.loadHeadImage(tech.getAvatar(), (ImageView) convertView.findViewById(R.id.item_arrange_tech_avatar));
        ((TextView) convertView.findViewById(R.id.item_arrange_tech_no)).setText(tech.getTechNo() + "号");
        ((TextView) convertView.findViewById(R.id.item_arrange_tech_round)).setText("第" + (position + 1) + "位");
        String[] states = {"空闲", "上钟", "休息"};
        int state = tech.getWorkState();
        ((TextView) convertView.findViewById(R.id.item_arrange_tech_state))
                .setText(state >= 0 && state < states.length ? states[state] : "");
        return convertView;
    }
}
