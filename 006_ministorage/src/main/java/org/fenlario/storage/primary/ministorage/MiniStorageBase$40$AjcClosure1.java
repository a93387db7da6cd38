/*
 * Innermost closure of MiniStorageBase$40.success. run calls success_aroundBody0 with the
 * completion from run's arguments and the FlushCacheReply held at state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$40$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$40$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$40.success_aroundBody0((MiniStorageBase$40) args[0], (FlushCacheReply) state[1]);
        return null;
    }
}
