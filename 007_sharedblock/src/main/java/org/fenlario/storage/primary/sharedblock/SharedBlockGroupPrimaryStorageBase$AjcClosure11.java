/*
 * Closure for the APICleanUpImageCacheOnPrimaryStorageMsg handler. It forwards the captured
 * storage base, message and join point to handle_aroundBody10.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure11 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Captured state order is storage base, then message, then JoinPoint. The casts fail if
        // the advice packs it differently.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody10((SharedBlockGroupPrimaryStorageBase) state[0],
                (APICleanUpImageCacheOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
