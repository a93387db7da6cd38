/*
 * Hands an around-closure call on to ScanVmMetadataCompletion.success_aroundBody0 and returns
 * null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ScanVmMetadataCompletionAjcClosure1 extends AroundClosure {
    public ScanVmMetadataCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the run argument, and the scan reply from index 1 of the
        // captured state.
        org.fenlario.storage.primary.sharedblock.ScanVmMetadataCompletion.success_aroundBody0((org.fenlario.storage.primary.sharedblock.ScanVmMetadataCompletion)args[0], (org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply)state[1]);
        return null;
    }
}
