package app.net.common;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.MiniProgramInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop's mini program (its own booking page in the chat app).
 */
public interface MiniProgramService {

    /**
     * Answers an error while the shop has no mini program.
     */
    @FormUrlEncoded
    @POST("common/miniProgram/getInfo")
    Observable<BaseResult<MiniProgramInfo>> getMiniProgramInfo(@Field("shopId") String shopId);
}
