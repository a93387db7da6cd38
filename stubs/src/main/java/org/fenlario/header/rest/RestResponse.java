/* Stands in for the host server's RestResponse. */
package org.fenlario.header.rest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RestResponse {
    String allTo() default "";
    String[] fieldsTo() default {};
}
