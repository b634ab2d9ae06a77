/*
 * Pairs a refreshable loader contract, parameterized by its callback, with a load-more callback
 * contract whose page type is DataList<License>.
 */
package app.api.license;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.License;

import app.adapter.ViewContract;

public interface LicenseContract {

    interface LicenseLoader extends ViewContract.RefreshView<LicenseLoadCallback> {

    }

    interface LicenseLoadCallback extends ViewContract.LoadMoreView<DataList<License>> {

    }

}
