/*
 * Outer around-advice closure for MiniStorageKvmBackend$2$1.fail, run by AsyncBackupAspect; the
 * error code in state[1] is passed to the inner stage.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$2$1$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$2$1$AjcClosure7(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        MiniStorageKvmBackend$2$1.fail_aroundBody6((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$2$1) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
