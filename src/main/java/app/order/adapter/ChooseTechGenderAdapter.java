/*
 * Turns a list of TechGender entries into rows drawn by ChooseAllTechGenderHolder. BaseAdapter2
 * keeps the list, and this subclass only creates each row's holder.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.TechGender;
import com.torroren.business.home.order.holder.ChooseAllTechGenderHolder;

import java.util.List;

public class ChooseTechGenderAdapter extends BaseAdapter2<TechGender> {

    public ChooseTechGenderAdapter(List<TechGender> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TechGender> createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row keep the size attributes
        // from its layout.
        return new ChooseAllTechGenderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_tech_gender, parent, false));
    }
}
