/*
 * Around-closure handed to AsyncBackupAspect by VolumeBackupKvmBackend$16.fail; running it calls
 * fail_aroundBody6, which wraps the failure body in the single-call guard.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$16$AjcClosure7 extends AroundClosure {
    public VolumeBackupKvmBackend$16$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$16.fail_aroundBody6((VolumeBackupKvmBackend$16) args[0], (ErrorCode) state[1]);
        return null;
    }
}
