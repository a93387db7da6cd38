/*
 * Wraps a call to VolumeBackupKvmBackend.handle_aroundBody18 for a CreateVmBackupOverlayInnerMsg,
 * so that AspectJ around advice can run that handler body when it proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

public class VolumeBackupKvmBackend$AjcClosure19 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state must hold the backend, the message and the join point at indices 0 to 2, or these
        // casts throw ClassCastException.
        VolumeBackupKvmBackend.handle_aroundBody18((VolumeBackupKvmBackend) state[0], (CreateVmBackupOverlayInnerMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
