/*
 * Around-advice closure that casts args[0] to an UpdateVmInstanceMetadataCompletion and saved
 * state index 1 to the metadata update reply. It calls handleSuccessSingleCall with them and
 * returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;

public class UpdateVmInstanceMetadataCompletionAjcClosure3 extends AroundClosure {
    public UpdateVmInstanceMetadataCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UpdateVmInstanceMetadataCompletion.handleSuccessSingleCall((UpdateVmInstanceMetadataCompletion) args[0], (UpdateVmInstanceMetadataOnPrimaryStorageReply) state[1]);
        return null;
    }
}
