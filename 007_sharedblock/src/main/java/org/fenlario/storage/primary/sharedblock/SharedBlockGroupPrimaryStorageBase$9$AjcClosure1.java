/*
 * Closure used on the success path of the delete-volume completion. It calls success_aroundBody0,
 * which logs and forwards the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$9$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the first entry of the array passed to run; the reply comes
        // from captured state index 1. Returns null because the path is void.
        SharedBlockGroupPrimaryStorageBase$9.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$9) args[0],
                (DeleteVolumeOnPrimaryStorageReply) state[1]);
        return null;
    }
}
