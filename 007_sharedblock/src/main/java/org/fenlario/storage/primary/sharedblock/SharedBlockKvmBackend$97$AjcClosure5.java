/*
 * Innermost failure closure: takes the completion from the first argument and the error code from
 * state slot one, then calls fail_aroundBody4, which decides between success and failure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$97$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$97$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$97.fail_aroundBody4((SharedBlockKvmBackend$97) args[0], (ErrorCode) state[1]);
        return null;
    }
}
