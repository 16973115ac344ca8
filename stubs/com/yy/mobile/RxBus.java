package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Stand-in for the host app's event bus: events posted here reach every stream registered for their type. */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** A sync stream delivers on the poster's thread, any other on the main thread; the last flag is not used here. */
    public <T> Observable<T> register(Class<T> type, boolean sync, boolean reserved) {
        Observable<T> events = bus.ofType(type);
        return sync ? events : events.observeOn(AndroidSchedulers.mainThread());
    }
}
