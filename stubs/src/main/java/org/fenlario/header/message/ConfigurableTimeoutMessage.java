/* Stands in for the host server's marker of messages whose timeout comes from configuration. */
package org.fenlario.header.message;

public interface ConfigurableTimeoutMessage {
}
