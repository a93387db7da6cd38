/* Stands in for the host server's Validation. */
package org.fenlario.header.core.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Validation {
    boolean notNull() default false;
    boolean notZero() default false;
}
