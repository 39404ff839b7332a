// Stand-in for Forge's ForgeConfigSpec, written for this project's host; not Forge's code.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * A list of config entries (path, default, comment, check) built by a Builder. The values are
 * readable only once the spec has been loaded from its TOML file (load(Path)); until then get()
 * throws IllegalStateException.
 */
public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
        this.sectionComments = Collections.unmodifiableMap(new LinkedHashMap<>(sectionComments));
        for (ConfigValue<?> value : this.values) {
            value.spec = this;
        }
    }

    /**
     * Host operation: binds the spec to the file and loads it. A missing file is written with the
     * defaults. Each value that is missing, of the wrong type or out of its range takes its
     * default, and the file is then rewritten with the corrected values.
     */
    public synchronized void load(Path file) {
        this.file = file;
        boolean corrected = false;
        if (Files.exists(file)) {
            CommentedConfig read;
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                read = TomlFormat.instance().createParser().parse(reader);
            } catch (IOException e) {
                throw new UncheckedIOException("Could not read config file " + file, e);
            } catch (ParsingException e) {
                throw new IllegalStateException("Config file " + file + " is not valid TOML: " + e.getMessage(), e);
            }
            for (ConfigValue<?> value : values) {
                Object raw = lookup(read, value.path);
                if (raw != null && value.check.test(raw)) {
                    value.setLoaded(copyIfList(raw));
                } else {
                    value.setLoaded(copyIfList(value.defaultValue));
                    corrected = true;
                }
            }
        } else {
            for (ConfigValue<?> value : values) {
                value.setLoaded(copyIfList(value.defaultValue));
            }
            corrected = true;
        }
        if (corrected) {
            save();
        }
    }

    /** Writes every entry's current value, with its comment, to the bound file. */
    public synchronized void save() {
        if (file == null) {
            throw new IllegalStateException("Config spec has no file; load it first");
        }
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            for (int i = 1; i < value.path.size(); i++) {
                List<String> section = value.path.subList(0, i);
                if (!(out.get(section) instanceof UnmodifiableConfig)) {
                    out.set(section, out.createSubConfig());
                    String sectionComment = sectionComments.get(section);
                    if (sectionComment != null) {
                        out.setComment(section, sectionComment);
                    }
                }
            }
            out.set(value.path, value.loaded ? value.value : value.defaultValue);
            String comment = value.comment;
            if (comment != null) {
                out.setComment(value.path, comment);
            }
        }
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write config file " + file, e);
        }
    }

    private static Object lookup(UnmodifiableConfig config, List<String> path) {
        Object current = config;
        for (String key : path) {
            if (!(current instanceof UnmodifiableConfig section)) {
                return null;
            }
            current = section.valueMap().get(key);
        }
        return current instanceof UnmodifiableConfig ? null : current;
    }

    private static Object copyIfList(Object o) {
        return o instanceof List<?> list ? new ArrayList<>(list) : o;
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    /** Collects entries in order: push/pop name sections, comment() applies to the next define or push. */
    public static class Builder {

        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String pendingComment;

        public Builder() {
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            if (pendingComment != null) {
                sectionComments.put(new ArrayList<>(currentPath), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("pop() called with no pushed section");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            if (defaultValue == null) {
                throw new NullPointerException("default value of " + path);
            }
            return add(new ConfigValue<>(fullPath(path), defaultValue, takeComment(), typeCheck(defaultValue)));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, takeComment()));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            checkRange(path, defaultValue, min, max);
            return add(new IntValue(fullPath(path), defaultValue, takeComment(), min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            checkRange(path, defaultValue, min, max);
            return add(new DoubleValue(fullPath(path), defaultValue, takeComment(), min, max));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("build() called with unpopped sections " + currentPath);
            }
            return new ForgeConfigSpec(values, sectionComments);
        }

        private static void checkRange(String path, double defaultValue, double min, double max) {
            if (min > max || defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Bad range for " + path + ": default " + defaultValue
                        + " not within " + min + " ~ " + max);
            }
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            for (ConfigValue<?> existing : values) {
                if (existing.path.equals(full)) {
                    throw new IllegalArgumentException("Config entry defined twice: " + String.join(".", full));
                }
            }
            return Collections.unmodifiableList(full);
        }

        private String takeComment() {
            String comment = pendingComment;
            pendingComment = null;
            return comment;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        /** A read value passes when it has the default's type; lists also need elements of the default elements' types. */
        private static Predicate<Object> typeCheck(Object defaultValue) {
            if (defaultValue instanceof List<?> defaults) {
                return read -> {
                    if (!(read instanceof List<?> list)) {
                        return false;
                    }
                    for (Object element : list) {
                        if (element == null) {
                            return false;
                        }
                        for (Object d : defaults) {
                            if (!d.getClass().isInstance(element)) {
                                return false;
                            }
                        }
                    }
                    return true;
                };
            }
            Class<?> type = defaultValue.getClass();
            return type::isInstance;
        }
    }

    /** One entry: its path, default and comment, and the value loaded from the file. */
    public static class ConfigValue<T> {

        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> check;
        private ForgeConfigSpec spec;
        private T value;
        private boolean loaded;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> check) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.check = check;
        }

        /** The loaded value. Throws IllegalStateException before the config file is loaded. */
        public T get() {
            if (!loaded) {
                throw new IllegalStateException("Config value " + String.join(".", path)
                        + " read before its config was loaded");
            }
            return value;
        }

        /** Replaces the value and saves the file. Throws IllegalStateException before the config is loaded. */
        public void set(T newValue) {
            if (!loaded) {
                throw new IllegalStateException("Config value " + String.join(".", path)
                        + " set before its config was loaded");
            }
            value = newValue;
            // Writes the whole file on every set; in Forge, set only changes the loaded config and
            // ConfigValue.save() writes it.
            spec.save();
        }

        @SuppressWarnings("unchecked")
        void setLoaded(Object v) {
            value = (T) v;
            loaded = true;
        }
    }

    /** A range entry's comment ends with its range. */
    private static String withRange(String comment, Object min, Object max) {
        // Always writes min ~ max; Forge's range text shows an int range open at Integer.MAX_VALUE
        // or Integer.MIN_VALUE as > min or < max.
        String range = "Range: " + min + " ~ " + max;
        return comment == null ? range : comment + "\n" + range;
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, withRange(comment, min, max), o -> o instanceof Integer i && i >= min && i <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, String comment, double min, double max) {
            super(path, defaultValue, withRange(comment, min, max), o -> o instanceof Double d && d >= min && d <= max);
        }
    }
}
