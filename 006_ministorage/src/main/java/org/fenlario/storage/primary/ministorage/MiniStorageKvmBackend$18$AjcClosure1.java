/*
 * Innermost around-advice closure for MiniStorageKvmBackend$18.done; it runs the body that checks
 * the shared per-host result.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$18$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$18$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        MiniStorageKvmBackend$18.done_aroundBody0((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$18) args[0]);
        return null;
    }
}
