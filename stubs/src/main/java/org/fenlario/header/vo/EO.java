/* Stands in for the host server's EO. */
package org.fenlario.header.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EO {
    Class EOClazz();
    boolean needView() default true;
}
