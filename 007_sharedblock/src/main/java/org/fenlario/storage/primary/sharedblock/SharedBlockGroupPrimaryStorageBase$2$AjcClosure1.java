/*
 * Closure that lets the single-call aspect reach success_aroundBody0, which forwards the
 * encryption-conversion reply for the volume to its requester.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$2$AjcClosure1 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion is taken from run's argument array and the reply from slot 1 of the
        // captured state; null is returned because the body is void.
        SharedBlockGroupPrimaryStorageBase$2.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$2)args[0], (ConvertVolumeEncryptionOnPrimaryStorageReply)state[1]);
        return null;
    }
}
