/*
 * An around-closure that the completion's success() hands to AsyncBackupAspect; run proceeds into
 * success_aroundBody2, which adds the single-call layer around the real body.
 */
package org.fenlario.storage.backup;

public class VolumeBackupKvmBackend$27$1$AjcClosure3  extends org.aspectj.runtime.internal.AroundClosure {

    public VolumeBackupKvmBackend$27$1$AjcClosure3(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VolumeBackupKvmBackend$27$1.success_aroundBody2((VolumeBackupKvmBackend$27$1)args[0]);
        return null;
    }
}
