/*
 * Outer closure for success. AsyncBackupAspect proceeds through it into success_aroundBody2, which
 * wraps the body in the single-call advice, with the response taken from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$16$2$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$16$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$16$2$1.success_aroundBody2((SharedBlockKvmBackend$16$2$1) args[0],(SharedBlockKvmCommands.CreateVolumeFromCacheRsp) state[1]);
        return null;
    }
}
