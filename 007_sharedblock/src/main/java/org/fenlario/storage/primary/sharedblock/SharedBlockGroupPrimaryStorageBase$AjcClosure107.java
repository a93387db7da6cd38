/*
 * Closure that runs the ConfigureFilterMsg handler body inside its around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure107 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure107(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // State indices 0 to 2 hold the storage base, the filter message and the JoinPoint, passed
        // in that order to handle_aroundBody106.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody106((SharedBlockGroupPrimaryStorageBase) state[0],
                (ConfigureFilterMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
