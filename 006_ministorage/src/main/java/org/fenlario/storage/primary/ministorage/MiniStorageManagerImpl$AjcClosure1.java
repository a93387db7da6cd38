/*
 * AspectJ around-closure for MiniStorageManagerImpl's message handler: run reads the manager, the
 * power-off message and the join point from its saved state in that order, calls
 * handle_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageManagerImpl$AjcClosure1 extends AroundClosure {
    public MiniStorageManagerImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageManagerImpl.handle_aroundBody0((MiniStorageManagerImpl)state[0], (PowerOffMiniHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
