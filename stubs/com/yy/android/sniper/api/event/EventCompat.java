package com.yy.android.sniper.api.event;

/** Stand-in for the event library's interface of a class that binds its own events. */
public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
