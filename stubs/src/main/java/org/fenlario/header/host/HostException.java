/* Stands in for the host server's host exception. */
package org.fenlario.header.host;

public class HostException extends Exception {
}
