/*
 * Declares only a callback for a DataList of RedPackage; unlike the detail contract, it has no
 * view interface.
 */
package redpacket;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RedPackage;

import app.adapter.ViewContract;

public interface RedPackageListContract {

    interface RedPackageListCallback extends ViewContract.LoadMoreView<DataList<RedPackage>> {
    }
}
