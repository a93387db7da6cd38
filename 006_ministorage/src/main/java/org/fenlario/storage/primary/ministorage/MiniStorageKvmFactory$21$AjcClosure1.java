/*
 * Closure that runs the reply-handling body of MiniStorageKvmFactory$21 for the async backup
 * aspect.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MiniStorageKvmFactory$21$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmFactory$21$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the args given to run, the reply from index 1 of the stored
        // state; the body is void, so null is returned.
        MiniStorageKvmFactory$21.run_aroundBody0((MiniStorageKvmFactory$21) args[0], (MessageReply) state[1]);
        return null;
    }
}
