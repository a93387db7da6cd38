/*
 * The innermost closure on the failure path: run takes the completion from args[0] and the
 * ErrorCode from state[1], then calls fail_aroundBody4, which forwards that error.
 */
package org.fenlario.storage.backup;

public class VolumeBackupKvmBackend$6$1$AjcClosure5  extends org.aspectj.runtime.internal.AroundClosure {

    public VolumeBackupKvmBackend$6$1$AjcClosure5(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VolumeBackupKvmBackend$6$1.fail_aroundBody4((VolumeBackupKvmBackend$6$1)args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
