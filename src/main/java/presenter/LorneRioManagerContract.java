package presenter;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.LorneRioTech;

import app.adapter.ViewContract;

/**
 * Contract of the leave manager screen: the shop's technicians with their leave state today.
 */
public interface LorneRioManagerContract {

    interface View extends ViewContract.LoadMoreView<DataList<LorneRioTech>> {

    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
