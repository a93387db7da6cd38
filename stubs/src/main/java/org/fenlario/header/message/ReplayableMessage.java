/* Stands in for the host server's marker of a message that may be replayed. */
package org.fenlario.header.message;

public interface ReplayableMessage {
}
