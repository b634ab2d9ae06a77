/*
 * Retrofit declarations for three refund endpoints, each sent as a form-encoded POST and returned
 * as an RxJava Observable wrapping BaseResult.
 */
package refund.api;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.RefundList;
import com.torroren.business.bean.RefundProgress;
import com.torroren.business.bean.RefundTitleCount;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface RefundApi {

    /**
     * Retrofit requires FormUrlEncoded on any method with Field parameters; the path is resolved
     * against the Retrofit base URL.
     */
    @FormUrlEncoded
    @POST("sale/refund/title")
    Observable<BaseResult<RefundTitleCount>> fetchRefundTitle(@Field("shopId") String shopId);

    /**
     * Paged request: refundStatus is sent as given and the reply is a DataPager of RefundList.
     */
    @FormUrlEncoded
    @POST("sale/refund/list")
    Observable<BaseResult<DataPager<RefundList>>> fetchRefundList(@Field("refundStatus") String refundStatus,
                                                               @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Returns the refund steps as a DataList of RefundProgress for one applyRefundId.
     */
    @FormUrlEncoded
    @POST("sale/refund/step")
    Observable<BaseResult<DataList<RefundProgress>>> fetchRefundProgress(@Field("applyRefundId") String applyRefundId);

}
