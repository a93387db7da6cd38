/*
 * Last step of the delete success path: when CompletionSingleCallAspect's around advice proceeds,
 * run calls onSuccessBody with the completion from the proceed arguments, and no captured state is
 * read.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVolumeBackupCompletionSuccessBodyClosure extends AroundClosure {
    public DeleteVolumeBackupCompletionSuccessBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DeleteVolumeBackupCompletion completion = (org.fenlario.storage.backup.DeleteVolumeBackupCompletion) args[0];
        DeleteVolumeBackupCompletion.onSuccessBody(completion);
        return null;
    }
}
