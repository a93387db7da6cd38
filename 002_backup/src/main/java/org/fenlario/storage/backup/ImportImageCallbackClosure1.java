/*
 * Around-advice closure that runs the success body of VolumeBackupKvmBackend$17$13$1, passing
 * args[0] as that callback and state slot 1 as the ImportImageReply.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

public class ImportImageCallbackClosure1 extends AroundClosure {
    public ImportImageCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object state[] = super.state;
        VolumeBackupKvmBackend$17$13$1.success_aroundBody0((VolumeBackupKvmBackend$17$13$1) args[0], (ImportImageReply) state[1]);
        return null;
    }
}
