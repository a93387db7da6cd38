/*
 * Runs fail_aroundBody4, which fails the wrapped Completion, taking the target from run's args and
 * the error code from state slot 1, stored by fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$139$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$139$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        SharedBlockKvmBackend$139.fail_aroundBody4((SharedBlockKvmBackend$139) args[0], (ErrorCode) state[1]);
        return null;
    }
}
