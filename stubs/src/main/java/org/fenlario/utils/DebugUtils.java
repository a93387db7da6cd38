/* Stands in for the host server's debug assertions. */
package org.fenlario.utils;

import org.fenlario.header.exception.CloudRuntimeException;

public class DebugUtils {
    public static void Assert(boolean condition, String message) {
    if (!condition) {
    throw new CloudRuntimeException(message);
    }
    }
}
