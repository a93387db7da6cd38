/*
 * Wraps importImageInQueue_aroundBody30 so that around advice can run the queued image import for
 * an ImportImageMsg.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;

public class VolumeBackupKvmBackend$AjcClosure31 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The import's outcome goes to the ReturnValueCompletion at state[2]. run itself returns
        // null.
        VolumeBackupKvmBackend.importImageInQueue_aroundBody30((VolumeBackupKvmBackend) state[0], (ImportImageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
