/*
 * Closure that runs the TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg handler body inside its
 * around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure101 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure101(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Unpacks the storage base, message and JoinPoint from state indices 0 to 2 and calls
        // handle_aroundBody100, returning null.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody100((SharedBlockGroupPrimaryStorageBase) state[0],
                (TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
