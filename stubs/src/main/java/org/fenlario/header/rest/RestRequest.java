/* Stands in for the host server's RestRequest. */
package org.fenlario.header.rest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.http.HttpMethod;

@Retention(RetentionPolicy.RUNTIME)
public @interface RestRequest {
    String path();
    HttpMethod method();
    Class responseClass();
    String parameterName() default "";
    boolean isAction() default false;
    String[] optionalPaths() default {};
}
