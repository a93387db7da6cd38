/*
 * Closure that runs the MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg handler body inside
 * its around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure103 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure103(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Uses state index 0 as the storage base, 1 as the migrate message and 2 as the JoinPoint
        // for handle_aroundBody102. Returns null.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody102((SharedBlockGroupPrimaryStorageBase) state[0],
                (MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
