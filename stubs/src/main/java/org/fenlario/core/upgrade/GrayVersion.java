/* Stands in for the host server's GrayVersion. */
package org.fenlario.core.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GrayVersion {
    String value();
}
