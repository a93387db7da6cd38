/*
 * Around-advice closure that calls MiniStorageBase.handle_aroundBody10 for an
 * APICleanUpImageCacheOnPrimaryStorageMsg; the storage instance, message and JoinPoint come from
 * stored state slots 0 to 2, not from run's arguments.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg;

public class MiniStorageBase$AjcClosure11 extends AroundClosure {
    public MiniStorageBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase.handle_aroundBody10((MiniStorageBase) state[0], (APICleanUpImageCacheOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
