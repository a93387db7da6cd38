/* Stands in for the host server's APIParam. */
package org.fenlario.header.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface APIParam {
    boolean required() default true;
    Class[] resourceType() default {};
    String[] validValues() default {};
    int maxLength() default Integer.MIN_VALUE;
    boolean emptyString() default true;
    boolean noTrim() default false;
    boolean nonempty() default false;
    boolean nullElements() default false;
    long[] numberRange() default {};
    boolean checkAccount() default false;
    boolean operationTarget() default false;
    boolean successIfResourceNotExisting() default false;
}
