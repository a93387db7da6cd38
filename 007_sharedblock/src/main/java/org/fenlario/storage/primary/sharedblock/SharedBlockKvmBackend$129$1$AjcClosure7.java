/*
 * Around-closure for fail: run takes the callback from args[0] and the ErrorCode from state[1],
 * the construction array, then calls fail_aroundBody6, which applies the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$129$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$129$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$129$1.fail_aroundBody6((SharedBlockKvmBackend$129$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
