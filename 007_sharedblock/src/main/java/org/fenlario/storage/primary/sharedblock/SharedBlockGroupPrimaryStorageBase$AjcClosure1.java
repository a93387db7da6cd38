/*
 * Closure for the EncryptVolumeBitsOnPrimaryStorageMsg handler. It passes the captured storage
 * base, message and join point to handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Captured state order is fixed: index 0 is the storage base, 1 the message, 2 the
        // JoinPoint. Any other order fails these casts.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody0((SharedBlockGroupPrimaryStorageBase) state[0],
                (EncryptVolumeBitsOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
