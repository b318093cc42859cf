// Stand-in for RongCloud's bundled EventBus (not served here): keeps the registered subscribers.
package io.rong.eventbus;

import java.util.LinkedHashSet;
import java.util.Set;

public class EventBus {
    private static final EventBus instance = new EventBus();
    private final Set<Object> subscribers = new LinkedHashSet<>();

    public static EventBus getDefault() {
        return instance;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
