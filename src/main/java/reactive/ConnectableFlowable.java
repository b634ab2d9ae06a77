/*
 * Flowable that emits only after connect is called, with helpers that defer or share the
 * connection. autoConnect wraps it so connecting starts once the given number of subscribers
 * arrive. refCount adapts this class to RxJava's own ConnectableFlowable, so that library's
 * reference-counting operator can connect on the first subscriber and disconnect when none remain.
 */
package reactive;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableRefCount;

import flowable.FlowableAutoConnect;
import util.ConnectConsumer;
import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;

public abstract class ConnectableFlowable<T> extends Flowable<T> {

    @NonNull
    public Flowable<T> autoConnect() {
        // With one subscriber as the threshold, the first subscription triggers the connection.
        return autoConnect(1);
    }

    @NonNull
    public Flowable<T> autoConnect(int numberOfSubscribers) {
        return autoConnect(numberOfSubscribers, Functions.emptyConsumer());
    }

    @NonNull
    public Flowable<T> autoConnect(int numberOfSubscribers, @NonNull Consumer<? super Disposable> connection) {
        // A count of zero or less connects immediately and returns this source itself, passed
        // through the assembly hook.
        if (numberOfSubscribers <= 0) {
            this.connect(connection);
            return RxJavaPlugins.onAssembly(this);
        }
        return RxJavaPlugins.onAssembly(new FlowableAutoConnect<T>(this, numberOfSubscribers, connection));
    }

    public final Disposable connect() {
        ConnectConsumer connection = new ConnectConsumer();
        this.connect(connection);
        return connection.disposable;
    }

    public abstract void connect(@NonNull Consumer<? super Disposable> connection);

    @NonNull
    public Flowable<T> refCount() {
        final ConnectableFlowable<T> parent = this;
        // The anonymous adapter forwards connect and subscribe to this instance, because
        // FlowableRefCount takes the library's type rather than this class.
        io.reactivex.flowables.ConnectableFlowable<T> source = new io.reactivex.flowables.ConnectableFlowable<T>() {
            @Override
            public void connect(Consumer<? super Disposable> connection) {
                parent.connect(connection);
            }

            @Override
            protected void subscribeActual(Subscriber<? super T> s) {
                parent.subscribe(s);
            }
        };
        return RxJavaPlugins.onAssembly(new FlowableRefCount<T>(source));
    }

}
