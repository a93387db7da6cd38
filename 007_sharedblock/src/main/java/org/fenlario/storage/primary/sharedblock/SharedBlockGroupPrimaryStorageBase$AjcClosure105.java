/*
 * Closure that runs the ActivateVolumeOnPrimaryStorageMsg handler body inside its around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure105 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure105(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Casts captured state 0, 1 and 2 to storage base, message and JoinPoint, then calls
        // handle_aroundBody104. The result is always null.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody104((SharedBlockGroupPrimaryStorageBase) state[0],
                (ActivateVolumeOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
