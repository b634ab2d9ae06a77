package app.adapter;

import com.torroren.business.bean.BaseResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and hands its result envelope to the observer on the main
 * thread. The envelope passes through unchanged: BaseResultObserver reads its code.
 */
public class ResponseTransformer<T> implements ObservableTransformer<BaseResult<T>, BaseResult<T>> {

    @Override
    public ObservableSource<BaseResult<T>> apply(Observable<BaseResult<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
