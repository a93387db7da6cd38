/*
 * First step of the delete success path: when AsyncBackupAspect's around advice proceeds, run
 * calls onSuccessSingleCall with the completion taken from the proceed arguments.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVolumeBackupCompletionSuccessRunClosure extends AroundClosure {
    public DeleteVolumeBackupCompletionSuccessRunClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DeleteVolumeBackupCompletion completion = (org.fenlario.storage.backup.DeleteVolumeBackupCompletion) args[0];
        DeleteVolumeBackupCompletion.onSuccessSingleCall(completion);
        return null;
    }
}
