/*
 * Outer around-advice closure for the fail call of MiniStorageKvmBackend$17, run by
 * AsyncBackupAspect; it moves on to the stage that applies CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$17$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$17$AjcClosure7(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        // state[1] holds the error code that fail captured when it built this closure, so it
        // reaches the inner stage unchanged.
        MiniStorageKvmBackend$17.fail_aroundBody6((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$17) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
