/* Stands in for the host server's OverriddenApiParam. */
package org.fenlario.header.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OverriddenApiParam {
    String field();
    APIParam param();
}
