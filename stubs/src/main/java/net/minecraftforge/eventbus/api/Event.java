// Stand-in for Forge's event bus API, written for this project's host; not Forge's code.
package net.minecraftforge.eventbus.api;

/** Base of every event posted on an IEventBus. Holds whether a listener cancelled it. */
public class Event {

    private boolean canceled;

    public Event() {
    }

    /** True when the event's class carries @Cancelable (directly or from a superclass). */
    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    "setCanceled called on an event that is not cancelable: " + getClass().getName());
        }
        this.canceled = cancel;
    }
}
