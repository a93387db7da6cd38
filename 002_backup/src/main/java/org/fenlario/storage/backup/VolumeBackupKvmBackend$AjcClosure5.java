/*
 * Wraps getVolumeHostAndVM_aroundBody4 for a VolumeVO, and returns its result back to the around
 * advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeVO;

public class VolumeBackupKvmBackend$AjcClosure5 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The backend comes from the args given to run, not from state, so whoever calls run must
        // put it at index 0.
        return VolumeBackupKvmBackend.getVolumeHostAndVM_aroundBody4((VolumeBackupKvmBackend) args[0], (VolumeVO) state[1]);
    }
}
