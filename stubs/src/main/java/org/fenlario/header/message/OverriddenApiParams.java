/* Stands in for the host server's OverriddenApiParams. */
package org.fenlario.header.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OverriddenApiParams {
    OverriddenApiParam[] value();
}
