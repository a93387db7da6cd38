/*
 * Lets the outer around advice on a success call go on into the inner advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$23$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$23$AjcClosure3(Object[] os) {
        super(os);
    }

    /**
     * Takes the completion from os[0] and the reply from slot 1 of the array captured at
     * construction, then returns null.
     */
    public Object run(Object[] os) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$23.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$23)os[0], (RevertVolumeFromSnapshotOnPrimaryStorageReply)state[1]);
        return null;
    }
}
