/*
 * Inner closure for success. CompletionSingleCallAspect proceeds through it into
 * success_aroundBody0, which does the success handling, with the response taken from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$16$2$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$16$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$16$2$1.success_aroundBody0((SharedBlockKvmBackend$16$2$1) args[0],(SharedBlockKvmCommands.CreateVolumeFromCacheRsp) state[1]);
        return null;
    }
}
