/* Stands in for the host server's AutoQuery. */
package org.fenlario.header.query;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoQuery {
    Class replyClass();
    Class inventoryClass();
}
