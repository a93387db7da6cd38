/*
 * An around-closure that the task's run() hands to AsyncBackupAspect; it proceeds into
 * run_aroundBody2, passing the chain from state[1], and that method wraps the real body in
 * LogSafeAspect.
 */
package org.fenlario.storage.backup;

public class VolumeBackupKvmBackend$27$AjcClosure3  extends org.aspectj.runtime.internal.AroundClosure {

    public VolumeBackupKvmBackend$27$AjcClosure3(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VolumeBackupKvmBackend$27.run_aroundBody2((VolumeBackupKvmBackend$27)args[0], (org.fenlario.core.thread.SyncTaskChain) state[1]);
        return null;
    }
}
