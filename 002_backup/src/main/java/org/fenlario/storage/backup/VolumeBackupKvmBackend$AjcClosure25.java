/*
 * Wraps handle_aroundBody24 for a CreateVolumeBackupMsg, so that the surrounding advice decides
 * when the handler body runs.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;

public class VolumeBackupKvmBackend$AjcClosure25 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The three captured values are cast by position, so the array passed to the constructor
        // must keep this order.
        VolumeBackupKvmBackend.handle_aroundBody24((VolumeBackupKvmBackend) state[0], (CreateVolumeBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
