/*
 * Hands an around-closure call on to ScanVmMetadataCompletion.success_aroundBody2 and returns
 * null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ScanVmMetadataCompletionAjcClosure3 extends AroundClosure {
    public ScanVmMetadataCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the run argument, and the scan reply from index 1 of the
        // captured state.
        org.fenlario.storage.primary.sharedblock.ScanVmMetadataCompletion.success_aroundBody2((org.fenlario.storage.primary.sharedblock.ScanVmMetadataCompletion)args[0], (org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply)state[1]);
        return null;
    }
}
