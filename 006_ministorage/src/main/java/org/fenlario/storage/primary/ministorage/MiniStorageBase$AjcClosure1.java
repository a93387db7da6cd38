/*
 * Around-advice closure that calls MiniStorageBase.handle_aroundBody0 for an
 * APIRecoverResourceSplitBrainMsg, taking the storage instance, message and JoinPoint from stored
 * state slots 0, 1 and 2.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase.handle_aroundBody0((MiniStorageBase) state[0], (APIRecoverResourceSplitBrainMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
