/*
 * Lets AsyncBackup advice resume the success path of the managed-VG completion. run casts args[0]
 * and state[1], then calls success_aroundBody2, which applies the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$170$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$170$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$170.success_aroundBody2((SharedBlockKvmBackend$170) args[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
