/*
 * Around-closure whose run passes the ActivateRspCompletion from args[0] and the ErrorCode stored
 * at state[1] to ActivateRspCompletion.fail_aroundBody4, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActivateRspCompletion$AjcClosure5 extends AroundClosure {
    public ActivateRspCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivateRspCompletion.fail_aroundBody4((ActivateRspCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
