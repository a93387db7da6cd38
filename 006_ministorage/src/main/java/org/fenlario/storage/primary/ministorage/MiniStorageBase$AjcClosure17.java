/*
 * Around-advice closure that calls MiniStorageBase.handle_aroundBody16 for an
 * InstantiateVolumeOnPrimaryStorageMsg; the storage instance, message and JoinPoint come from
 * stored state slots 0 to 2, not from run's arguments.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

public class MiniStorageBase$AjcClosure17 extends AroundClosure {
    public MiniStorageBase$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase.handle_aroundBody16((MiniStorageBase) state[0], (InstantiateVolumeOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
