/*
 * Stands in for dex files so that ARouter's startup scan finds the route classes on the class
 * path. The constructors and close() do nothing, so no file is ever opened and the path given is
 * ignored. Each entries() call rebuilds the list through classNames(), which asks the class loader
 * for every root holding the package and reads either a directory listing or a jar's entries. No
 * state is kept between calls.
 */
package com.dravator.testsupport;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * Under Robolectric there is no dex file: ARouter's ClassUtils.getFileNameByPackageName() does
 * {@code new DexFile(applicationInfo.sourceDir).entries()} and keeps the names that start with
 * com.alibaba.android.arouter.routes. This shadow answers entries() with the classes of that
 * package found on the class path (directories and jars), so ARouter.init() registers the
 * route tables that arouter-compiler generated, without touching app code.
 * Registered for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(DexFile.class)
public class ShadowDexFileForARouter extends ShadowDexFile {
    /**
     * Resource paths with slashes, as ClassLoader.getResources expects; classNames() turns each
     * one into dotted class names.
     */
    private static final String[] PACKAGES = {"com/alibaba/android/arouter/routes"};

    /**
     * Empty, so a DexFile built on any path succeeds without reading it, and every instance
     * reports the same class-path scan.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    /**
     * Rescans on every call; the enumeration walks the TreeSet, so names come sorted and without
     * duplicates.
     */
    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    /**
     * Package-private and static, so it can be called without a DexFile instance.
     */
    static Set<String> classNames() {
        // A TreeSet drops a class name that two class-path roots both supply.
        Set<String> names = new TreeSet<>();
        ClassLoader cl = ShadowDexFileForARouter.class.getClassLoader();
        try {
            for (String pkg : PACKAGES) {
                // There is one URL per class-path root that has this directory, for example a
                // module's classes directory and a library jar.
                Enumeration<URL> urls = cl.getResources(pkg);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if ("file".equals(url.getProtocol())) {
                        // Goes through toURI so that percent-escaped characters such as spaces
                        // become a real path.
                        Path dir = Paths.get(url.toURI());
                        try (Stream<Path> s = Files.list(dir)) {
                            // Files.list is not recursive, so only direct members are kept;
                            // cutting 6 characters strips ".class", so "X.class" becomes
                            // com.alibaba.android.arouter.routes.X.
                            s.map(p -> p.getFileName().toString())
                                    .filter(n -> n.endsWith(".class"))
                                    .forEach(n -> names.add(pkg.replace('/', '.') + "." + n.substring(0, n.length() - 6)));
                        }
                    } else if ("jar".equals(url.getProtocol())) {
                        JarURLConnection c = (JarURLConnection) url.openConnection();
                        // Without caching, getJarFile returns a JarFile of its own, which the
                        // try-with-resources can close without closing a cached one that other
                        // readers of the jar share.
                        c.setUseCaches(false);
                        try (JarFile jar = c.getJarFile()) {
                            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                                String n = e.nextElement().getName();
                                // No further slash after "pkg/" means the entry is a direct
                                // member. For example "pkg/a/B.class" has one and is skipped, so
                                // sub-packages stay out.
                                if (n.startsWith(pkg + "/") && n.endsWith(".class") && n.indexOf('/', pkg.length() + 1) < 0) {
                                    names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            // Wrapped unchecked because entries() declares no checked exception.
            throw new RuntimeException(e);
        }
        return names;
    }
}
