/*
 * RxJava mapper that copies code and message from a paged result and lifts its inner dataList up
 * to become the result's data.
 */
package app.adapter;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.annotations.NonNull;

public class DataListMapper<M> implements Function<BaseResult<DataList<M>>, BaseResult<List<M>>> {

    @Override
    public BaseResult<List<M>> apply(@NonNull BaseResult<DataList<M>> dataListBaseResult) throws Exception {
        // A null input gives a null output.
        BaseResult<List<M>> result = null;
        if (dataListBaseResult != null) {
            result = new BaseResult<>();
            result.code = dataListBaseResult.code;
            result.message = dataListBaseResult.message;
            // A null or empty list leaves data unset, so an empty page and a missing one look the
            // same to callers.
            if (dataListBaseResult.data != null && dataListBaseResult.data.dataList != null && dataListBaseResult.data.dataList.size() > 0) {
                result.data = dataListBaseResult.data.dataList;
            }
        }
        return result;
    }
}
