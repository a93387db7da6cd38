/*
 * Around-advice closure whose run calls SharedBlockKvmBackend$72.success_aroundBody2, casting
 * args[0] to that type and state[1] to CheckLockRsp; it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$72$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$72$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$72.success_aroundBody2((SharedBlockKvmBackend$72) args[0], (SharedBlockKvmCommands.CheckLockRsp) state[1]);
        return null;
    }
}
