/*
 * Around-advice closure that, when run, hands the task from its run arguments and the ErrorCode
 * captured in state[1] to fail_aroundBody4, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$10$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$10$1$AjcClosure5(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$10$1.fail_aroundBody4(((SharedBlockKvmBackend$10$1) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
