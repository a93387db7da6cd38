/*
 * Around-advice closure for the success call of MiniStorageKvmBackend$17; when the advice
 * proceeds, it runs the next inner stage of that success path.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$17$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$17$AjcClosure3(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        // args[0] is the callback that success passed in; this stage wraps the call in
        // CompletionSingleCallAspect advice before the wrapped completion's success runs.
        MiniStorageKvmBackend$17.success_aroundBody2((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$17) args[0]);
        return null;
    }
}
