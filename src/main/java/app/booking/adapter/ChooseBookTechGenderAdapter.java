/*
 * Lists TechGender items through ChooseBookTechGenderHolder rows. The item_choose_tech_gender
 * layout is shared with ChooseTechGenderAdapter, which wraps it in ChooseTechGenderHolder, so
 * editing that layout affects both lists while their binding stays apart.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechGender;
import com.torroren.business.home.book.holder.ChooseBookTechGenderHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseBookTechGenderAdapter extends BaseAdapter2<TechGender> {

    public ChooseBookTechGenderAdapter(List<TechGender> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<TechGender> createHolder(ViewGroup parent, int viewType) {
        return new ChooseBookTechGenderHolder(LayoutInflater.from(parent.getContext()).inflate(R
                .layout.item_choose_tech_gender, parent, false));
    }

}
