/*
 * Outer fail closure, called by the async backup advice. Run passes the stored error code from
 * slot 1 into fail_aroundBody6, which adds the single-call guard.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class WhileItemCompletion$AjcClosure7 extends AroundClosure {

    public WhileItemCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WhileItemCompletion.fail_aroundBody6((WhileItemCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
