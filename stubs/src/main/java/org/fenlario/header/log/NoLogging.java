/* Stands in for the host server's NoLogging. */
package org.fenlario.header.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NoLogging {
}
