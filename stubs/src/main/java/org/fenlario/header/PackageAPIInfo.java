/* Stands in for the host server's annotation grouping a package's APIs under a category and product. */
package org.fenlario.header;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PackageAPIInfo {
    String[] APICategoryName() default {};

    String[] productName() default {};
}
