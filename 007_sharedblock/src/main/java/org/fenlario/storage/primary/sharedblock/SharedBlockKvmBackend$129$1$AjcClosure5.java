/*
 * Around-closure for fail: run takes the callback from args[0] and the ErrorCode from state[1],
 * the array the closure was built with, then calls fail_aroundBody4, which fails the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$129$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$129$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$129$1.fail_aroundBody4((SharedBlockKvmBackend$129$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
