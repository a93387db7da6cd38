/*
 * Runs success_aroundBody2 with the target from run's args and the ResizeVolumeRsp from state slot
 * 1, which success stores as {this, rsp}.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$139$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$139$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        SharedBlockKvmBackend$139.success_aroundBody2((SharedBlockKvmBackend$139) args[0], (SharedBlockKvmCommands.ResizeVolumeRsp) state[1]);
        return null;
    }
}
