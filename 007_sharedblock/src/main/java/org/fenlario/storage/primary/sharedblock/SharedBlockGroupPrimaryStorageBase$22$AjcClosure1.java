/*
 * Lets the inner around advice on a success call go on to the body that sends the snapshot
 * deletion reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$22$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$22$AjcClosure1(Object[] os) {
        super(os);
    }

    /**
     * Takes the completion from os[0] and the reply from captured slot 1, then returns null
     * because the body is void.
     */
    public Object run(Object[] os) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$22.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$22)os[0], (DeleteSnapshotOnPrimaryStorageReply)state[1]);
        return null;
    }
}
