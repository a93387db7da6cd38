/*
 * An around-closure whose run casts args[0] to VolumeBackupKvmBackend$6 and state[1] to an
 * ErrorCode, then passes both to fail_aroundBody4 of that class.
 */
package org.fenlario.storage.backup;

public class VolumeBackupKvmBackend$6$AjcClosure5  extends org.aspectj.runtime.internal.AroundClosure {

    public VolumeBackupKvmBackend$6$AjcClosure5(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VolumeBackupKvmBackend$6.fail_aroundBody4((VolumeBackupKvmBackend$6)args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
