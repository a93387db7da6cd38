/* Stands in for the host server's declaration of a global config's type and default value. */
package org.fenlario.core.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GlobalConfigDef {
    Class<?> type() default String.class;

    String defaultValue() default "";

    String description() default "";
}
