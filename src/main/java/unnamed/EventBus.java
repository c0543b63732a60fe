/*
 * Subscribers sit in an insertion-ordered map from object to its annotated methods; register and
 * unregister change it under the bus's lock. post only schedules work on the main looper, and
 * deliver then copies the matching pairs under the lock and invokes them outside it, so a handler
 * may register, unregister or post without blocking on the bus.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus. A registered object receives, in each of its methods marked with
 * EventSubscription, the values posted under one of that method's tags whose type fits the
 * method's single parameter. Delivery always happens later, on the main thread.
 */
public class EventBus {

    private static EventBus instance;

    /**
     * Keys use the subscriber's equals and hashCode; LinkedHashMap keeps registration order, which
     * is also the delivery order.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    /**
     * Created lazily on first call.
     */
    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * Scans the methods declared by the object's own class. Registering the same object again
     * replaces its earlier registration.
     */
    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // getDeclaredMethods skips inherited methods, so annotated methods of a superclass are
        // never registered; private ones are included and made accessible below.
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            // Annotated methods whose parameter count isn't one are ignored without an error.
            if (method.isAnnotationPresent(EventSubscription.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Queues the value for the main thread; it reaches the subscribers that are registered when it
     * is delivered.
     */
    public void post(final String tag, final Object value) {
        // A new Handler on every post; even when called on the main thread, delivery waits for a
        // later turn of the loop.
        new Handler(Looper.getMainLooper()).post(() -> deliver(tag, value));
    }

    private void deliver(String tag, Object value) {
        List<Object> targets = new ArrayList<>();
        List<Method> targetMethods = new ArrayList<>();
        // Matches are copied under the lock and invoked after it; a subscriber unregistered after
        // this copy is still called for this value.
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    // A null value matches every method with the tag whatever its parameter type;
                    // otherwise the parameter type must accept the value, so a method taking
                    // Object receives any value.
                    if (hasTag(method, tag) && (value == null || method.getParameterTypes()[0].isInstance(value))) {
                        targets.add(entry.getKey());
                        targetMethods.add(method);
                    }
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            try {
                targetMethods.get(i).invoke(targets.get(i), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // The first handler that throws stops delivery to the rest, and its own exception
                // is rethrown on the main thread as the cause.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    private static boolean hasTag(Method method, String tag) {
        // Tags compare by exact string equality; one method may list several tags and fires for
        // any of them.
        for (EventName name : method.getAnnotation(EventSubscription.class).tags()) {
            if (name.value().equals(tag)) {
                return true;
            }
        }
        return false;
    }
}
