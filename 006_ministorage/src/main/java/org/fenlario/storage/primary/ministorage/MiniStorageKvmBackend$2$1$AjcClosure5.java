/*
 * Innermost around-advice closure for MiniStorageKvmBackend$2$1.fail; it runs the body that fails
 * the workflow trigger.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$2$1$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$2$1$AjcClosure5(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        MiniStorageKvmBackend$2$1.fail_aroundBody4((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$2$1) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
