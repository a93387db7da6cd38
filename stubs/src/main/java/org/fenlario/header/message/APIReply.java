/* Stands in for the host server's reply to a synchronous API message. */
package org.fenlario.header.message;

public class APIReply extends MessageReply {
}
