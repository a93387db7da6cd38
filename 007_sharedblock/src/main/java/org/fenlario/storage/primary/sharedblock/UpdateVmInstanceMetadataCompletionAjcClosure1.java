/*
 * Around-advice closure that casts args[0] to an UpdateVmInstanceMetadataCompletion and saved
 * state index 1 to the metadata update reply. It passes both to handleSuccess and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;

public class UpdateVmInstanceMetadataCompletionAjcClosure1 extends AroundClosure {
    public UpdateVmInstanceMetadataCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UpdateVmInstanceMetadataCompletion.handleSuccess((UpdateVmInstanceMetadataCompletion) args[0], (UpdateVmInstanceMetadataOnPrimaryStorageReply) state[1]);
        return null;
    }
}
