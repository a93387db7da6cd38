/*
 * An around closure that calls runBody on the callback. It takes the callback from run's own
 * args[0], not from the saved state, and takes the MessageReply from state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MiniStorageKvmBackend$ImageCache$1$1$1$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$ImageCache$1$1$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$ImageCache$1$1$1$1.runBody((MiniStorageKvmBackend$ImageCache$1$1$1$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
