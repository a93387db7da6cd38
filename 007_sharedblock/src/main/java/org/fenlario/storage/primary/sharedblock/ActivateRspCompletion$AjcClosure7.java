/*
 * Around-closure whose run passes the ActivateRspCompletion from args[0] and the ErrorCode stored
 * at state[1] to ActivateRspCompletion.fail_aroundBody6, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActivateRspCompletion$AjcClosure7 extends AroundClosure {
    public ActivateRspCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivateRspCompletion.fail_aroundBody6((ActivateRspCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
