/*
 * Lets the inner around advice on a success call go on to the body that sends the snapshot revert
 * reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$23$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$23$AjcClosure1(Object[] os) {
        super(os);
    }

    /**
     * Takes the completion from the advice's arguments and the reply from captured slot 1, then
     * returns null because the body is void.
     */
    public Object run(Object[] os) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$23.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$23)os[0], (RevertVolumeFromSnapshotOnPrimaryStorageReply)state[1]);
        return null;
    }
}
