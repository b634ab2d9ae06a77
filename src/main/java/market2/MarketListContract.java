package market2;

import com.torroren.business.bean.MarketList;

import app.adapter.ListViewContract;

public interface MarketListContract {

    /**
     * A list view that receives the MarketList rows loaded by MarketListLoader.
     */
    interface MarketListCallback extends ListViewContract.ListLoadMoreView<MarketList> {}
}
