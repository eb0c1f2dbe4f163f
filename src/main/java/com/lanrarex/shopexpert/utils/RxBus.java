package com.lanrarex.shopexpert.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线 on RxJava 2: events sent under a tag reach the subscribers of that tag and type.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets send be called from any thread. A PublishSubject passes on only events
     * sent after subscribing.
     */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(String tag, Object event) {
        bus.onNext(new Object[]{tag, event});
    }

    public <T> Observable<T> toObservable(final String tag, final Class<T> type) {
        // An event of the wrong type under the right tag is dropped, not raised as an error.
        return bus.filter(pair -> tag.equals(pair[0]) && type.isInstance(pair[1]))
                .map(pair -> type.cast(pair[1]));
    }
}
