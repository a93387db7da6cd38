/* Stands in for the host server's hook run before a message of a given type is delivered. */
package org.fenlario.header.message;

public abstract class AbstractBeforeDeliveryMessageInterceptor {
    public abstract void beforeDeliveryMessage(Message msg);
}
