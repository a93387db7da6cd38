/*
 * Runs success_aroundBody0, which finishes the wrapped Completion, with the target from run's args
 * and the ResizeVolumeRsp from state slot 1, set by success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$139$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$139$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        SharedBlockKvmBackend$139.success_aroundBody0((SharedBlockKvmBackend$139) args[0], (SharedBlockKvmCommands.ResizeVolumeRsp) state[1]);
        return null;
    }
}
