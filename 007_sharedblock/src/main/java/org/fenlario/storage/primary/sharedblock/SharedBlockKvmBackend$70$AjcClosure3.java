/*
 * Around-advice closure whose run calls SharedBlockKvmBackend$70.success_aroundBody2, the
 * single-call guarded success body, with args[0] as the completion and state[1] as the path.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$70$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$70$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$70.success_aroundBody2((SharedBlockKvmBackend$70) args[0], (String) state[1]);
        return null;
    }
}
