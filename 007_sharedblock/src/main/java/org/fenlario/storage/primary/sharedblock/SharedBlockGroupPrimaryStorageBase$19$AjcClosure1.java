/*
 * Closure that lets the single-call aspect proceed into success_aroundBody0, which forwards the
 * volume-size sync reply to the requester.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$19$AjcClosure1 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$19$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion is taken from run's argument array and the reply from captured state slot
        // 1; null is returned for the void body.
        SharedBlockGroupPrimaryStorageBase$19.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$19)args[0], (SyncVolumeSizeOnPrimaryStorageReply)state[1]);
        return null;
    }
}
