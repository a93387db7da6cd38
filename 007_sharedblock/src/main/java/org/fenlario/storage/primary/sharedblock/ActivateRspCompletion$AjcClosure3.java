/*
 * Around-closure whose run passes the ActivateRspCompletion from args[0] and the ActivateRsp
 * stored at state[1] to ActivateRspCompletion.success_aroundBody2, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActivateRspCompletion$AjcClosure3 extends AroundClosure {
    public ActivateRspCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivateRspCompletion.success_aroundBody2((ActivateRspCompletion) args[0], (SharedBlockKvmCommands.ActivateRsp) state[1]);
        return null;
    }
}
