/* Stands in for the host server's PythonClassInventory. */
package org.fenlario.header.configuration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PythonClassInventory {
}
