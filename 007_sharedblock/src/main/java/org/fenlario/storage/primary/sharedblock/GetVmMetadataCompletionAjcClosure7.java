/*
 * Outer fail closure of GetVmMetadataCompletion. AsyncBackupAspect's advice invokes it to reach
 * fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class GetVmMetadataCompletionAjcClosure7 extends AroundClosure {
    public GetVmMetadataCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error code is read from index 1 of the array packed by fail.
        org.fenlario.storage.primary.sharedblock.GetVmMetadataCompletion.fail_aroundBody6((org.fenlario.storage.primary.sharedblock.GetVmMetadataCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
