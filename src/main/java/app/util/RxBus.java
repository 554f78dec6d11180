/*
 * A singleton around a serialized PublishSubject. post wraps the key and value in a two-element
 * array, and observe keeps events with an equal key and a value of the given class. Nothing is
 * replayed, and a null value never passes isInstance.
 */
package app.util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * One app-wide event bus. An event is a key and a value; observers of a key get the values
 * posted under it after they subscribe.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized makes concurrent post calls reach subscribers one at a time.
     */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(String key, Object value) {
        bus.onNext(new Object[]{key, value});
    }

    public <T> Observable<T> observe(String key, Class<T> type) {
        return bus.filter(event -> key.equals(event[0]) && type.isInstance(event[1]))
                .map(event -> type.cast(event[1]));
    }
}
