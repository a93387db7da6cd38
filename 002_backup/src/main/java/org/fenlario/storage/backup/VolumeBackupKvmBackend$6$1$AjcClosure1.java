/*
 * An around-closure whose run casts args[0] to the wrapping completion and proceeds into its
 * success_aroundBody0, then returns null.
 */
package org.fenlario.storage.backup;

public class VolumeBackupKvmBackend$6$1$AjcClosure1  extends org.aspectj.runtime.internal.AroundClosure {

    public VolumeBackupKvmBackend$6$1$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VolumeBackupKvmBackend$6$1.success_aroundBody0((VolumeBackupKvmBackend$6$1)args[0]);
        return null;
    }
}
