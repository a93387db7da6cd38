/* Stands in for the host server's marker for commands that carry the thread context. */
package org.fenlario.header;

public interface HasThreadContext {
}
