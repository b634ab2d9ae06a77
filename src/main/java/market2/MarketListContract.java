package market2;

import com.torroren.business.bean.MarketList;

import app.adapter.DataViewContract;

public interface MarketListContract {

    /**
     * A single-object view that receives one MarketList, as loaded by MarketListLoader.
     */
    interface MarketListCallback extends DataViewContract.DataView<MarketList> {}
}
