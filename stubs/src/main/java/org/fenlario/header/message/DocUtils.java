/* Stands in for the host server's API doc helpers. */
package org.fenlario.header.message;

import org.fenlario.core.Platform;

public class DocUtils {
    public static String uuidForAPIDoc() {
    return Platform.getUuid();
    }
}
