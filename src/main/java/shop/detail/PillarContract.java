/*
 * Pairs the pillar chart presenter with its view: the presenter loads pillar data for a range
 * type, and the view receives the data with that type.
 */
package shop.detail;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PillarItem;

import app.adapter.ViewContract;

public interface PillarContract {

    interface PillarPresenter extends ViewContract.RefreshView<PillarView2> {
        void loadPillars(int type);
    }

    interface PillarView2 extends ViewContract.LoadMoreView<DataList<PillarItem>> {

        void showPillars(DataList<PillarItem> item,int type);

    }
}
