/*
 * Declares the paged view contract that receives BillList pages from BillListLoader.
 */
package bill;

import com.torroren.business.bean.BillList;

import app.adapter.BaseDataContract;

public interface BillListContract {

    interface BillListCallback extends BaseDataContract.PageView<BillList> {

    }

}
