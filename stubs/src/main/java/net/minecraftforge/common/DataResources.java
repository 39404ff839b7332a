/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import net.minecraft.resources.ResourceLocation;

/** Host: reads data/<namespace>/<kind>/<path>.json files from every classpath root, in id order. */
public final class DataResources {
    private DataResources() { }

    public static void forEach(String kind, BiConsumer<ResourceLocation, String> consumer) {
        TreeMap<ResourceLocation, String> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path data = Paths.get(url.toURI());
                    try (var files = Files.walk(data)) {
                        for (Path p : (Iterable<Path>) files::iterator) {
                            String rel = data.relativize(p).toString().replace('\\', '/');
                            add(found, kind, rel, () -> Files.readString(p));
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (JarEntry e : java.util.Collections.list(jar.entries())) {
                        if (!e.getName().startsWith("data/")) continue;
                        add(found, kind, e.getName().substring(5), () -> new String(jar.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        found.forEach(consumer);
    }

    private interface Reader { String read() throws IOException; }

    private static void add(TreeMap<ResourceLocation, String> found, String kind, String rel, Reader reader) throws IOException {
        String[] parts = rel.split("/", 3);
        if (parts.length < 3 || !parts[1].equals(kind) || !parts[2].endsWith(".json")) return;
        found.put(new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - 5)), reader.read());
    }
}
