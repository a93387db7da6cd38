/* Stands in for the host server's path helpers. */
package org.fenlario.utils.path;

public class PathUtil {
    /** The path without its query part (after '?'), with repeated slashes made single. */
    public static String normalizePathWithoutQuery(String path) {
        if (path == null) {
            return null;
        }
        int q = path.indexOf('?');
        String p = q < 0 ? path : path.substring(0, q);
        int scheme = p.indexOf("://");
        if (scheme < 0) {
            return p.replaceAll("/{2,}", "/");
        }
        return p.substring(0, scheme + 3) + p.substring(scheme + 3).replaceAll("/{2,}", "/");
    }
}
