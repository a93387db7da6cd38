/*
 * An around-closure whose run casts args[0] to VolumeBackupKvmBackend$6 and state[1] to a
 * KvmResponseWrapper, then passes both to success_aroundBody0 of that class.
 */
package org.fenlario.storage.backup;

public class VolumeBackupKvmBackend$6$AjcClosure1  extends org.aspectj.runtime.internal.AroundClosure {

    public VolumeBackupKvmBackend$6$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VolumeBackupKvmBackend$6.success_aroundBody0((VolumeBackupKvmBackend$6)args[0], (org.fenlario.kvm.KvmResponseWrapper) state[1]);
        return null;
    }
}
