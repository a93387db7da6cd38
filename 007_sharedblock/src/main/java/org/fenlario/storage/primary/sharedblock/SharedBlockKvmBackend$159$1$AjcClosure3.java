/*
 * Outer success closure for the same step, run by AsyncBackupAspect's around advice; it enters
 * success_aroundBody2, which adds the single-call around layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$159$1$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$159$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$159$1.success_aroundBody2((SharedBlockKvmBackend$159$1) args[0]);
        return null;
    }
}
