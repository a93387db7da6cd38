/* Part of the host stand-in's database: finds the @Entity classes of the host stand-in and of every
 * part on the class path and hands them to JPA. Spring's own scan cannot read Java 25 class files. */
package org.fenlario.standin;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.persistence.Entity;

import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;

public class EntityScanner implements PersistenceUnitPostProcessor {
    private String basePackage = "org.fenlario";

    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }

    @Override
    public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo pui) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        String dir = basePackage.replace('.', '/');
        try {
            Enumeration<URL> roots = cl.getResources(dir);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        jar.stream().map(JarEntry::getName).filter(n -> n.startsWith(dir) && n.endsWith(".class"))
                                .forEach(n -> add(pui, cl, n));
                    }
                } else if ("file".equals(url.getProtocol())) {
                    Path root = Paths.get(url.toURI());
                    Path base = root;
                    for (String ignored : dir.split("/")) {
                        base = base.getParent();
                    }
                    Path classesRoot = base;
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(p -> p.toString().endsWith(".class"))
                                .forEach(p -> add(pui, cl, classesRoot.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot scan for entities", e);
        }
    }

    private static void add(MutablePersistenceUnitInfo pui, ClassLoader cl, String classFile) {
        String name = classFile.substring(0, classFile.length() - ".class".length()).replace('/', '.');
        try {
            Class<?> c = Class.forName(name, false, cl);
            if (c.isAnnotationPresent(Entity.class) && !pui.getManagedClassNames().contains(name)) {
                pui.addManagedClassName(name);
            }
        } catch (Throwable e) {
            // not loadable on its own: not an entity of ours
        }
    }
}
