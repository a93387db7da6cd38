/* Stands in for the host server's declaration of the values a global config accepts. */
package org.fenlario.core.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GlobalConfigValidation {
    long min() default Long.MIN_VALUE;

    long max() default Long.MAX_VALUE;

    long[] inNumberRange() default {};

    String[] validValues() default {};

    boolean notNull() default true;
}
