/* Stands in for the host server's base of API messages that only read and reply synchronously. */
package org.fenlario.header.message;

public abstract class APIGetMessage extends APIMessage {
}
