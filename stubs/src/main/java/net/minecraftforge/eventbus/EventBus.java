// Stand-in for Forge's event bus, written for this project's host; not Forge's code.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Plain event bus: an ordered list of (event type, handler) pairs. A posted event reaches every
 * listener whose event type it is an instance of (its own class, any superclass, e.g. a nested
 * TickEvent.PlayerTickEvent reaches a TickEvent listener).
 */
public class EventBus implements IEventBus {

    private static final class Listener {
        final Class<?> eventType;
        final Consumer<Event> handler;

        Listener(Class<?> eventType, Consumer<Event> handler) {
            this.eventType = eventType;
            this.handler = handler;
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Boolean> registeredTargets = Collections.synchronizedMap(new IdentityHashMap<>());

    public EventBus() {
    }

    @Override
    public void register(Object target) {
        if (target == null) {
            throw new NullPointerException("target");
        }
        if (registeredTargets.putIfAbsent(target, Boolean.TRUE) != null) {
            return;
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        List<Method> methods = new ArrayList<>(Arrays.asList(owner.getMethods()));
        // getMethods() has no fixed order; sort so listeners of one target register deterministically.
        methods.sort(Comparator.comparing(Method::getName).thenComparing(Method::toString));
        List<Listener> found = new ArrayList<>();
        for (Method method : methods) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (isClass && !isStatic) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method
                        + " must be static when its class is registered");
            }
            if (!isClass && isStatic) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method
                        + " must not be static when an instance is registered");
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method
                        + " must take exactly one Event parameter");
            }
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            found.add(new Listener(params[0], event -> invoke(method, receiver, event)));
        }
        listeners.addAll(found);
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (eventType == null || eventType == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(eventType)) {
            throw new IllegalStateException("Could not resolve the event type of listener " + consumer);
        }
        listeners.add(new Listener(eventType, event -> ((Consumer<Event>) (Consumer<?>) consumer).accept(event)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, event -> ((Consumer<Event>) (Consumer<?>) consumer).accept(event)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.eventType.isInstance(event)) {
                // Cancelling stops no later listener here, unlike Forge's bus, which skips
                // listeners not set to receive cancelled events; this stub also has no listener
                // priorities.
                listener.handler.accept(event);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
