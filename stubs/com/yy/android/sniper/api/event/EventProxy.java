/*
 * bindTo builds the target class's "$$EventBinder" by reflection and binds it. unBindEvent
 * disposes and drops the kept subscriptions and clears the target.
 */
package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Stand-in for the event library's base of the generated "$$EventBinder" classes. */
public abstract class EventProxy<T> {
    protected T target;
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mProjectConsumer = this::projectEventConsume;

    public abstract void bindEvent(T target);

    protected abstract void projectEventConsume(Object arg);

    public void unBindEvent() {
        invoke.set(false);
        for (Disposable disposable : mSniperDisposableList) {
            disposable.dispose();
        }
        mSniperDisposableList.clear();
        target = null;
    }

    /** Binds the target's "<class>$$EventBinder", or returns null when its class has none. */
    @SuppressWarnings("unchecked")
    public static EventProxy<Object> bindTo(Object target) {
        try {
            EventProxy<Object> proxy = (EventProxy<Object>) Class.forName(target.getClass().getName() + "$$EventBinder")
                    .getDeclaredConstructor().newInstance();
            proxy.bindEvent(target);
            return proxy;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
