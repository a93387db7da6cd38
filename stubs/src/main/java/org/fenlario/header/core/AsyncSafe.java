/* Stands in for the host server's AsyncSafe. */
package org.fenlario.header.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AsyncSafe {
}
