/* Stands in for the host server's TagResourceType. */
package org.fenlario.header.tag;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TagResourceType {
    Class value();
}
