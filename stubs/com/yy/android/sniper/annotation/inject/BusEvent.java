package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the event library's marker of an RxBus handler; its binder is the class's $$EventBinder. */
@Retention(RetentionPolicy.CLASS)
public @interface BusEvent {
    boolean sync() default false;
}
