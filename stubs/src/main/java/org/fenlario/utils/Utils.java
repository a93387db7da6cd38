/* Stands in for the host server's utility entry point. */
package org.fenlario.utils;

import org.fenlario.utils.logging.CLogger;

public class Utils {
    public static CLogger getLogger(Class<?> clz) {
        return new CLogger(clz.getSimpleName());
    }

    public static CLogger getSafeLogger(Class<?> clz) {
        return getLogger(clz);
    }
}
