/*
 * RxJava mapping function that unwraps a list response: it keeps the code and message and moves
 * the ListWrapper's dataList into the data field of a new BaseResult, so callers can observe it
 * with BaseResultObserver.
 */
package app.adapter;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.ListWrapper;

import io.reactivex.functions.Function;

import io.reactivex.annotations.NonNull;

public class ListResultMapper<M> implements Function<BaseResult<ListWrapper<M>>, BaseResult<M>> {

    @Override
    public BaseResult<M> apply(@NonNull BaseResult<ListWrapper<M>> listBaseResult) throws Exception {
        // The raw BaseResult turns off generic checking for the assignments below, so dataList can
        // be stored as data.
        BaseResult result = null;
        if (listBaseResult != null) {
            result = new BaseResult<>();
            result.code = listBaseResult.code;
            result.message = listBaseResult.message;
            ListWrapper<M> list = listBaseResult.data;
            // data is assigned only when both the wrapper and its dataList are non-null; otherwise
            // it stays unset. The list reference is reused, not copied.
            if (list != null && list.dataList != null) {
                result.data = list.dataList;
            }
        }
        // A null input yields null, which BaseResultObserver.onNext reports as an error.
        return result;
    }

}
