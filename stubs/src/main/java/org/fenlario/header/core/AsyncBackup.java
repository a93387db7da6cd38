/* Stands in for the host server's marker of objects that an asynchronous call carries along
 * (completions, triggers, messages): when a call fails unexpectedly, the host fails them. */
package org.fenlario.header.core;

public interface AsyncBackup {
}
