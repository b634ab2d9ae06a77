/*
 * Pairs a load-more view that receives MiniProgramInfo with a refresh-view contract typed on that
 * view.
 */
package miniprogram;

import com.torroren.business.bean.MiniProgramInfo;

import app.adapter.ViewContract;

public interface MiniProgramApi {
    interface MiniProgramResult extends ViewContract.LoadMoreView<MiniProgramInfo> {

    }

    interface MiniProgramCallback extends ViewContract.RefreshView<MiniProgramResult> {

    }
}
