/*
 * Outer success closure of GetVmMetadataCompletion. AsyncBackupAspect's advice invokes it to reach
 * success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class GetVmMetadataCompletionAjcClosure3 extends AroundClosure {
    public GetVmMetadataCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the run argument, and the reply from index 1 of the array
        // packed by success.
        org.fenlario.storage.primary.sharedblock.GetVmMetadataCompletion.success_aroundBody2((org.fenlario.storage.primary.sharedblock.GetVmMetadataCompletion)args[0], (org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply)state[1]);
        return null;
    }
}
