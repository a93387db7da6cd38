/*
 * Innermost around-advice closure for MiniStorageKvmBackend$2$1.success; it runs the body that
 * advances the workflow trigger.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$2$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$2$1$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        MiniStorageKvmBackend$2$1.success_aroundBody0((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$2$1) args[0]);
        return null;
    }
}
