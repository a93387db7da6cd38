/*
 * Lets the outer around advice on a success call go on into the inner advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$21$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$21$AjcClosure3(Object[] os) {
        super(os);
    }

    /**
     * Takes the completion from the advice's arguments and the reply from the array captured at
     * construction.
     */
    public Object run(Object[] os) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$21.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$21)os[0], (BatchSyncVolumeSizeOnPrimaryStorageReply)state[1]);
        return null;
    }
}
