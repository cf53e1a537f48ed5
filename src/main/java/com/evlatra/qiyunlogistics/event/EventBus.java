package com.evlatra.qiyunlogistics.event;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

/**
 * Process-wide bus: every post reaches all current observers, of any type, through the single
 * subject.
 */
public class EventBus {
    // Subject that all events are posted to; it is only ever fed through
    // onNext, so it never terminates and keeps delivering items.
    private final Subject<Object> subject = io.reactivex.subjects.PublishSubject.create().toSerialized();

    //Singleton
    private static class InstanceHolder {
        private static final EventBus instance = new EventBus();
    }

    public static EventBus getInstance() {
        return InstanceHolder.instance;
    }

    public void post(final Object event) {
        subject.onNext(event);
    }

    /**
     * Only posted objects that are instances of eventType are passed on; subclasses match too.
     */
    public <T> Observable<T> observe(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    private EventBus() {
    }
}
