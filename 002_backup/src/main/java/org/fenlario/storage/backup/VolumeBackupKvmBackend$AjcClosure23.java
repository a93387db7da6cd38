/*
 * Wraps VolumeBackupKvmBackend.handle_aroundBody22 for a CreateVolumeBackupInnerMsg, so that
 * AspectJ around advice can run the handler body when it proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

public class VolumeBackupKvmBackend$AjcClosure23 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The layout is backend, message, join point at indices 0, 1 and 2. run returns null
        // whatever the handler does.
        VolumeBackupKvmBackend.handle_aroundBody22((VolumeBackupKvmBackend) state[0], (CreateVolumeBackupInnerMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
