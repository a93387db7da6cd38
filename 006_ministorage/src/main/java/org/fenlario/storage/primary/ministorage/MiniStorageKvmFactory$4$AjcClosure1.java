/*
 * Closure that runs the reply body of MiniStorageKvmFactory$4 under the async backup aspect.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MiniStorageKvmFactory$4$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmFactory$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args and the reply from index 1 of the stored state, where
        // run placed it.
        MiniStorageKvmFactory$4.run_aroundBody0((MiniStorageKvmFactory$4) args[0], (MessageReply) state[1]);
        return null;
    }
}
