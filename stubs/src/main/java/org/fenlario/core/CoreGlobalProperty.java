/* Stands in for the host server's core properties read at start (system properties here). */
package org.fenlario.core;

public class CoreGlobalProperty {
    public static boolean UNIT_TEST_ON = Boolean.getBoolean("unittest.on");
}
