/* Stands in for the host server's Inventory. */
package org.fenlario.header.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Inventory {
    Class mappingVOClass();
    String collectionValueOfMethod() default "";
    Parent[] parent() default {};
}
