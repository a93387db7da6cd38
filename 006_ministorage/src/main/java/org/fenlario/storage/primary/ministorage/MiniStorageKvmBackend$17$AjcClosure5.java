/*
 * Innermost around-advice closure for the fail call of MiniStorageKvmBackend$17; it hands the
 * error code on to the wrapped completion.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$17$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$17$AjcClosure5(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        // The error code comes from state[1], because the closure was built with {callback,
        // errorCode}; the callback itself is taken from the run arguments.
        MiniStorageKvmBackend$17.fail_aroundBody4((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$17) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
