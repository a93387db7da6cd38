/* Stands in for the host server's PythonClass. */
package org.fenlario.header.configuration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PythonClass {
}
