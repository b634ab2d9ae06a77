package campaign;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.CardList;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.FestivalListWrapper;
import com.torroren.business.bean.ShopCampaignWrapper;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 节日营销：可选节日、店内可推广的活动和卡
 */
public interface CampaignService {

    /**
     * The festivals on offer (the first one is preselected), with the one-key share link of the
     * business shown, if any.
     */
    @FormUrlEncoded
    @POST("sale/festival/getFestivalList")
    Observable<BaseResult<FestivalListWrapper>> getFestivalList(@Field("type") int type,
                                                                @Field("businessCategory") String businessCategory,
                                                                @Field("businessId") String businessId,
                                                                @Field("isOneKeyShare") boolean isOneKeyShare);

    /**
     * The shop's running activities, by kind, that a festival poster can promote.
     */
    @FormUrlEncoded
    @POST("sale/festival/getShopActivityList")
    Observable<BaseResult<ShopCampaignWrapper>> getShopCampaigns(@Field("shopId") String shopId);

    /**
     * The shop's cards, by kind, that a festival poster can promote.
     */
    @FormUrlEncoded
    @POST("sale/festival/getCardList")
    Observable<BaseResult<DataList<CardList>>> getCardList(@Field("shopId") String shopId);
}
