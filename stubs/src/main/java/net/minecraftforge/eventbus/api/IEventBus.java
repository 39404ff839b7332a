// Stand-in for Forge's event bus API, written for this project's host; not Forge's code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** A bus that delivers posted events to the listeners registered on it. */
public interface IEventBus {

    /**
     * Registers listeners: a Class contributes its static @SubscribeEvent methods, any other
     * object its instance @SubscribeEvent methods. Registering the same target twice is ignored.
     */
    void register(Object target);

    /** Adds a listener for the event type named by the consumer's type argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Adds a listener for the given event type. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    /** Delivers the event to every matching listener, in registration order; returns whether it ended cancelled. */
    boolean post(Event event);
}
