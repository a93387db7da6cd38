/*
 * Closure that runs the CancelSelfFencerOnKvmHostMsg handler body inside its around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure109 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure109(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Calls handle_aroundBody108 with storage base, message and JoinPoint from state indices
        // 0, 1 and 2. Returns null.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody108((SharedBlockGroupPrimaryStorageBase) state[0],
                (CancelSelfFencerOnKvmHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
