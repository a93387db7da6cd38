/*
 * Around-closure that passes task args[0] and response state[1] to
 * SharedBlockKvmBackend$50$1$1.success_aroundBody0, the innermost success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$50$1$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$50$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$50$1$1.success_aroundBody0((SharedBlockKvmBackend$50$1$1)args[0], (SharedBlockKvmCommands.CreateTemplateFromVolumeRsp)state[1]);
        return null;
    }
}
