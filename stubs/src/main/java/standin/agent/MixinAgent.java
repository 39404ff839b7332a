// Part of the stand-in host for testing the mod without Minecraft; not Minecraft or Forge code.
package standin.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Java agent that applies mixin configurations with the real sponge-mixin weaver.
 * Usage: {@code -javaagent:agent.jar=config1.json[,config2.json...]}.
 * Errors of the weaver are printed to stderr and kept; see {@link #errors()}.
 */
public final class MixinAgent {

    private static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();

    /** Internal-name prefixes of classes that can never be mixin targets here. */
    private static final String[] SKIPPED = {
            "java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/", "org/junit/", "org/opentest4j/",
            "org/apiguardian/", "junit/", "org/apache/maven/", "com/google/",
            "com/electronwill/", "net/jodah/", "org/jetbrains/", "org/intellij/",
            "standin/agent/", "com/galvevo/burningfurnace/mixins/",
    };

    private static volatile boolean started;

    private MixinAgent() {
    }

    /** The weaving errors seen so far in this JVM (empty when everything was applied). */
    public static List<Throwable> errors() {
        return Collections.unmodifiableList(new ArrayList<>(ERRORS));
    }

    /** True once premain has set up the weaver. */
    public static boolean isActive() {
        return started;
    }

    static void record(Throwable error) {
        ERRORS.add(error);
    }

    public static void premain(String args, Instrumentation inst) {
        try {
            MixinBootstrap.init();
            if (args != null) {
                for (String config : args.split(",")) {
                    if (!config.isBlank()) {
                        Mixins.addConfiguration(config.trim());
                    }
                }
            }
            gotoPhase(MixinEnvironment.Phase.INIT);
            gotoPhase(MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = StandInMixinService.factory().createTransformer();
            inst.addTransformer(new Weaver(transformer));
            started = true;
        } catch (Throwable t) {
            report("mixin agent failed to start", t);
        }
    }

    /** MixinEnvironment.gotoPhase is package-private. */
    private static void gotoPhase(MixinEnvironment.Phase phase) throws ReflectiveOperationException {
        Method goTo = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        goTo.setAccessible(true);
        goTo.invoke(null, phase);
    }

    static void report(String what, Throwable t) {
        record(t);
        System.err.println("[standin mixin] " + what + ": " + t);
        t.printStackTrace(System.err);
    }

    static boolean isCandidate(String internalName) {
        for (String prefix : SKIPPED) {
            if (internalName.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    private static final class Weaver implements ClassFileTransformer {
        private final IMixinTransformer transformer;

        Weaver(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            // Bootstrap classes (null loader), classes being redefined and skipped prefixes pass
            // through unwoven; null tells the JVM the bytes are unchanged.
            if (loader == null || className == null || redefined != null || !isCandidate(className)) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                byte[] woven = transformer.transformClassBytes(name, name, bytes);
                return woven == bytes ? null : woven;
            } catch (Throwable t) {
                report("weaving " + name + " failed", t);
                return null;
            }
        }
    }
}
