/*
 * Wraps doImportImage_aroundBody32, so that the image import for an ImportImageMsg runs under
 * around advice with its completion.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;

public class VolumeBackupKvmBackend$AjcClosure33 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state is read only by position: backend, message, completion, join point.
        VolumeBackupKvmBackend.doImportImage_aroundBody32((VolumeBackupKvmBackend) state[0], (ImportImageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
