/*
 * Declares the paged view contract that receives BillList pages from PagedBillListLoader.
 */
package bill;

import com.torroren.business.bean.BillList;

import app.adapter.BaseDataContract;

public interface BillListByStaffContract {

    interface BillListByStaffCallback extends BaseDataContract.PageView<BillList> {

    }

}
