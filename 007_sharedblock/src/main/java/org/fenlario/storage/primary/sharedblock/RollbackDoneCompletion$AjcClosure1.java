/*
 * Closure passed to the async backup around advice in RollbackDoneCompletion.done. Run takes the
 * completion from its argument array and the error list from stored slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class RollbackDoneCompletion$AjcClosure1 extends AroundClosure {

    public RollbackDoneCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        RollbackDoneCompletion.done_aroundBody0((RollbackDoneCompletion) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
