/*
 * Around closure for the CompletionSingleCallAspect advice. When run, it passes the $57 callback
 * and its GetVolumeBackingChainFromPrimaryStorageReply to success_aroundBody0, which logs and
 * sends the bus reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$57$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$57$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$57.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$57) args[0], (GetVolumeBackingChainFromPrimaryStorageReply) state[1]);
        return null;
    }
}
