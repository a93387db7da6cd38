/*
 * Wraps access$16_aroundBody46 for an ImportImageMsg and its ReturnValueCompletion, so that image
 * import through this entry point runs under around advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;

public class VolumeBackupKvmBackend$AjcClosure47 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion at state[2] receives the import result. This closure only forwards it and
        // returns null.
        VolumeBackupKvmBackend.access$16_aroundBody46((VolumeBackupKvmBackend) state[0], (ImportImageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
