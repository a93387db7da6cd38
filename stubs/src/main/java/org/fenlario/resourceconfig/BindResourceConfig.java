/* Stands in for the host server's BindResourceConfig. */
package org.fenlario.resourceconfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BindResourceConfig {
    Class[] value();
}
