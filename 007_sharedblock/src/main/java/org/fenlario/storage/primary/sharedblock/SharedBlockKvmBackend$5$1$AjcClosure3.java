/*
 * Around-closure that passes task args[0] and response state[1] to
 * SharedBlockKvmBackend$5$1.success_aroundBody2, under the async-backup advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$5$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$5$1.success_aroundBody2((SharedBlockKvmBackend$5$1)args[0], (SharedBlockKvmCommands.TakeoverRsp)state[1]);
        return null;
    }
}
