/* Stands in for the host server's signal from an API interceptor that it answered the message
 * itself: routing stops without an error. */
package org.fenlario.header.apimediator;

public class StopRoutingException extends RuntimeException {
}
