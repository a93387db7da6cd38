/*
 * Around-closure whose run calls SharedBlockKvmBackend$13.fail_aroundBody4 with the object in
 * args[0] and the ErrorCode in state[1], the construction array; returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$13$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$13$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$13.fail_aroundBody4((SharedBlockKvmBackend$13) args[0], (ErrorCode) state[1]);
        return null;
    }
}
