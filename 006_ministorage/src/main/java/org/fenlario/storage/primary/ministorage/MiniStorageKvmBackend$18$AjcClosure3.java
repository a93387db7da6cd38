/*
 * Outer around-advice closure for MiniStorageKvmBackend$18.done, run by AsyncBackupAspect; it
 * moves on to the CompletionSingleCallAspect stage.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$18$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$18$AjcClosure3(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        MiniStorageKvmBackend$18.done_aroundBody2((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$18) args[0]);
        return null;
    }
}
