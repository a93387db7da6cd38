/*
 * Closure the async-backup aspect uses in success to proceed into success_aroundBody2, where the
 * single-call guard is applied before replying.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$19$AjcClosure3 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$19$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from run's own argument array and the size reply from index 1 of
        // the state captured at construction.
        SharedBlockGroupPrimaryStorageBase$19.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$19)args[0], (SyncVolumeSizeOnPrimaryStorageReply)state[1]);
        return null;
    }
}
