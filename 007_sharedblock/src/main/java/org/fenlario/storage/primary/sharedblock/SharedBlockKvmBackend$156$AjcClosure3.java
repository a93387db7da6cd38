/*
 * Outer success closure, run under AsyncBackupAspect. It calls success_aroundBody2, which adds
 * CompletionSingleCallAspect advice before the wrapped completion's success is called.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$156$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$156$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$156.success_aroundBody2((SharedBlockKvmBackend$156) args[0]);
        return ret;
    }
}
