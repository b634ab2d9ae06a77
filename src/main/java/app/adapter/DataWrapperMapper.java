/*
 * RxJava mapper that unwraps a BaseResult whose data is a DataWrapper: it copies code and message
 * and moves the wrapper's inner data up one level.
 */
package app.adapter;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataWrapper;

import io.reactivex.functions.Function;
import io.reactivex.annotations.NonNull;

public class DataWrapperMapper<M> implements Function<BaseResult<DataWrapper<M>>, BaseResult<M>> {

    @Override
    public BaseResult<M> apply(@NonNull BaseResult<DataWrapper<M>> mwrapperResult) throws Exception {
        // A null input maps to null; a null wrapper or null inner data leaves data unset while
        // code and message are still copied.
        BaseResult<M> result = null;
        if (mwrapperResult != null) {
            result = new BaseResult<>();
            result.code = mwrapperResult.code;
            result.message = mwrapperResult.message;
            if (mwrapperResult.data != null && mwrapperResult.data.data != null) {
                result.data = mwrapperResult.data.data;
            }
        }
        return result;
    }
}
