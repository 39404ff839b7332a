// Part of the stand-in host for testing the mod without Minecraft; not Minecraft or Forge code.
package standin.agent;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/**
 * Mixin's logger: warnings and errors go to stderr, the rest is dropped. Errors are also kept in
 * {@link MixinAgent#errors()}, since mixin reports some failures only by logging them.
 */
class StderrLogger extends LoggerAdapterAbstract {

    StderrLogger(String name) {
        super(name);
    }

    @Override
    public String getType() {
        return "stand-in stderr logger";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        if (level.ordinal() > Level.WARN.ordinal()) {
            return;
        }
        FormattedMessage formatted = new FormattedMessage(message, params);
        emit(level, formatted.getMessage(), formatted.getThrowable());
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (level.ordinal() > Level.WARN.ordinal()) {
            return;
        }
        emit(level, message, t);
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        return t; // the caller throws it; the agent reports what reaches it

    }

    private void emit(Level level, String message, Throwable t) {
        System.err.println("[mixin/" + level + "] " + message);
        if (t != null) {
            t.printStackTrace(System.err);
        }
        // Unlike a plain logger, FATAL and ERROR entries are also kept as agent errors.
        if (level.ordinal() <= Level.ERROR.ordinal()) {
            MixinAgent.record(t != null ? t : new IllegalStateException("mixin logged: " + message));
        }
    }
}
