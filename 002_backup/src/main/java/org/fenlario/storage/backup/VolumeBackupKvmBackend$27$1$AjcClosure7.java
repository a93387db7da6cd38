/*
 * An around-closure that fail() hands to AsyncBackupAspect; run reads the completion from args[0]
 * and the ErrorCode from state[1], then proceeds into fail_aroundBody6, the single-call layer.
 */
package org.fenlario.storage.backup;

public class VolumeBackupKvmBackend$27$1$AjcClosure7  extends org.aspectj.runtime.internal.AroundClosure {

    public VolumeBackupKvmBackend$27$1$AjcClosure7(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VolumeBackupKvmBackend$27$1.fail_aroundBody6((VolumeBackupKvmBackend$27$1)args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
