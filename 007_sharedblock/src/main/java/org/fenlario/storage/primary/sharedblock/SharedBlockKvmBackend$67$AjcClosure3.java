/*
 * Closure run by the backup around-advice on success; it calls success_aroundBody2 with the
 * callback from args[0] and the volume-size response from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$67$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$67$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$67.success_aroundBody2((SharedBlockKvmBackend$67) args[0],
                (SharedBlockKvmCommands.GetVolumeSizeRsp) state[1]);
        return null;
    }
}
