/*
 * Lists TechGender items in item_choose_tech_gender rows held by ChooseTechGenderHolder.
 * ChooseBookTechGenderAdapter inflates the same layout into a different holder, so edits to the
 * layout reach both lists while the binding logic stays separate.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechGender;
import com.torroren.business.home.room.holder.ChooseTechGenderHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseTechGenderAdapter extends BaseAdapter2<TechGender> {

    public ChooseTechGenderAdapter(List<TechGender> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<TechGender> createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout root's width and height attributes.
        return new ChooseTechGenderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_tech_gender, parent, false));
    }

}
