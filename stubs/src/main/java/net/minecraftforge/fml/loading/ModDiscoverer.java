// Stand-in for Forge's mod discovery and loading, written for this project's host; not Forge's code.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.DataResources;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/**
 * Host operation: finds the mod on the classpath. Reads META-INF/mods.toml, then scans the class
 * files of the root it came from with ASM (no class is loaded, so mixin classes stay untouched)
 * for @Mod and @Mod.EventBusSubscriber.
 */
public final class ModDiscoverer {

    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private ModDiscoverer() {
    }

    /** A class annotated @Mod.EventBusSubscriber: its name, mod id, bus and sides. */
    public record Subscriber(String className, String modId, Mod.EventBusSubscriber.Bus bus, Set<Dist> dists) {
    }

    /** What discovery found: the mod id, its @Mod class and its subscribers (sorted by class name). */
    public record Result(String modId, String modClassName, List<Subscriber> subscribers) {
    }

    /** Per-class annotation data gathered while scanning. */
    private static final class Scanned {
        String className;
        String modValue;
        boolean subscriber;
        String subscriberModId = "";
        Mod.EventBusSubscriber.Bus bus = Mod.EventBusSubscriber.Bus.FORGE;
        Set<Dist> dists;
    }

    public static Result discover() {
        ClassLoader loader = loader();
        URL tomlUrl = loader.getResource(MODS_TOML);
        if (tomlUrl == null) {
            throw new IllegalStateException(MODS_TOML + " not found on the classpath");
        }
        String modId = readModId(tomlUrl);
        List<Scanned> scanned = new ArrayList<>();
        DataResources.forEachFileInRoot(tomlUrl, MODS_TOML, (path, contents) -> {
            if (path.endsWith(".class")) scanned.add(scan(contents.read()));
        });

        String modClassName = null;
        List<Subscriber> subscribers = new ArrayList<>();
        for (Scanned s : scanned) {
            if (modId.equals(s.modValue)) {
                if (modClassName != null) {
                    throw new IllegalStateException("Two @Mod(\"" + modId + "\") classes: " + modClassName + ", " + s.className);
                }
                modClassName = s.className;
            }
            if (s.subscriber) {
                Set<Dist> dists = s.dists == null ? EnumSet.allOf(Dist.class) : s.dists;
                String subscriberModId = s.subscriberModId.isEmpty() ? modId : s.subscriberModId;
                subscribers.add(new Subscriber(s.className, subscriberModId, s.bus, Collections.unmodifiableSet(dists)));
            }
        }
        if (modClassName == null) {
            throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") next to " + tomlUrl);
        }
        subscribers.sort(Comparator.comparing(Subscriber::className));
        return new Result(modId, modClassName, Collections.unmodifiableList(subscribers));
    }

    /**
     * Loads each subscriber of this mod whose sides include dist and registers the class (its
     * static @SubscribeEvent methods) on MinecraftForge.EVENT_BUS (FORGE) or modBus (MOD).
     */
    public static void registerSubscribers(Result result, Dist dist, IEventBus modBus) {
        for (Subscriber subscriber : result.subscribers()) {
            if (!subscriber.dists().contains(dist) || !subscriber.modId().equals(result.modId())) {
                continue;
            }
            Class<?> clazz;
            try {
                clazz = Class.forName(subscriber.className(), true, loader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Subscriber class not found: " + subscriber.className(), e);
            }
            IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS;
            bus.register(clazz);
        }
    }

    /** Makes the mod active in ModLoadingContext (id, modBus) and builds its @Mod class with the no-arg constructor. */
    public static Object constructMod(Result result, IEventBus modBus) {
        ModLoadingContext.get().setActiveMod(result.modId(), modBus);
        try {
            Class<?> modClass = Class.forName(result.modClassName(), true, loader());
            Constructor<?> constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new IllegalStateException("Mod constructor of " + result.modClassName() + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod class " + result.modClassName(), e);
        }
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ModDiscoverer.class.getClassLoader();
    }

    private static String readModId(URL tomlUrl) {
        CommentedConfig toml;
        try (Reader reader = new InputStreamReader(tomlUrl.openStream(), StandardCharsets.UTF_8)) {
            toml = TomlFormat.instance().createParser().parse(reader);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + tomlUrl, e);
        }
        Object mods = toml.valueMap().get("mods");
        // Only the first [[mods]] entry is read; Forge loads every mod listed in a mods.toml.
        if (mods instanceof List<?> list && !list.isEmpty() && list.get(0) instanceof UnmodifiableConfig first
                && first.valueMap().get("modId") instanceof String id) {
            return id;
        }
        throw new IllegalStateException(tomlUrl + " has no [[mods]] entry with a modId");
    }

    private static Scanned scan(byte[] classBytes) {
        Scanned s = new Scanned();
        ClassReader reader = new ClassReader(classBytes);
        s.className = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (MOD_DESC.equals(descriptor)) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if ("value".equals(name) && value instanceof String str) {
                                s.modValue = str;
                            }
                        }
                    };
                }
                if (SUBSCRIBER_DESC.equals(descriptor)) {
                    s.subscriber = true;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if ("modid".equals(name) && value instanceof String str) {
                                s.subscriberModId = str;
                            }
                        }

                        @Override
                        public void visitEnum(String name, String enumDescriptor, String value) {
                            if ("bus".equals(name)) {
                                s.bus = Mod.EventBusSubscriber.Bus.valueOf(value);
                            }
                        }

                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            if (!"value".equals(name)) {
                                return null;
                            }
                            s.dists = EnumSet.noneOf(Dist.class);
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitEnum(String n, String enumDescriptor, String value) {
                                    s.dists.add(Dist.valueOf(value));
                                }
                            };
                        }
                    };
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return s;
    }
}
