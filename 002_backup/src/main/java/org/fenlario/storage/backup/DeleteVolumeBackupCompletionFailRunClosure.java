/*
 * First step of the delete failure path: when AsyncBackupAspect's around advice proceeds, run
 * takes the completion from the proceed arguments and the error code from captured state slot 1,
 * then calls onFailSingleCall.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteVolumeBackupCompletionFailRunClosure extends AroundClosure {
    public DeleteVolumeBackupCompletionFailRunClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVolumeBackupCompletion completion = (org.fenlario.storage.backup.DeleteVolumeBackupCompletion) args[0];
        ErrorCode errorCode = (ErrorCode) state[1];
        DeleteVolumeBackupCompletion.onFailSingleCall(completion, errorCode);
        return null;
    }
}
