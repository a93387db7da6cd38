/* Stands in for the host server's tag definition marker. */
package org.fenlario.header.tag;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface TagDefinition {
}
