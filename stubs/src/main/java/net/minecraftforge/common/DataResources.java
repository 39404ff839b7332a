/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/** Host: files of the classpath roots (folders or jars). */
public final class DataResources {
    private DataResources() { }

    public interface Contents { byte[] read() throws IOException; }
    public interface FileVisitor { void visit(String path, Contents contents) throws IOException; }

    /** Each file of the classpath root that holds the resource at resourcePath, by its path in that root. */
    public static void forEachFileInRoot(URL resource, String resourcePath, FileVisitor visitor) {
        try {
            if (resource.getProtocol().equals("jar")) {
                try (JarFile jar = new JarFile(Paths.get(((JarURLConnection) resource.openConnection()).getJarFileURL().toURI()).toFile())) {
                    for (JarEntry e : Collections.list(jar.entries()))
                        if (!e.isDirectory()) visitor.visit(e.getName(), () -> jar.getInputStream(e).readAllBytes());
                }
            } else if (resource.getProtocol().equals("file")) {
                Path root = Paths.get(resource.toURI());
                for (int i = resourcePath.split("/").length; i > 0; i--) root = root.getParent();
                Path base = root;
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path p : (Iterable<Path>) files::iterator)
                        if (Files.isRegularFile(p)) visitor.visit(base.relativize(p).toString().replace('\\', '/'), () -> Files.readAllBytes(p));
                }
            } else {
                throw new IllegalStateException("Cannot list the classpath root of " + resource);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every data/<namespace>/<kind>/<path>.json on the classpath, in id order. */
    public static void forEach(String kind, BiConsumer<ResourceLocation, String> consumer) {
        TreeMap<ResourceLocation, String> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                forEachFileInRoot(roots.nextElement(), "data", (path, contents) -> {
                    String[] parts = path.split("/", 4);
                    if (parts.length < 4 || !parts[0].equals("data") || !parts[2].equals(kind) || !parts[3].endsWith(".json")) return;
                    found.put(new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5)), new String(contents.read(), StandardCharsets.UTF_8));
                });
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        found.forEach(consumer);
    }
}
