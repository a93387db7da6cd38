/*
 * Innermost failure closure of the ping callback: it runs fail_aroundBody4, which logs the error
 * and still reports success to the caller.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$158$AjcClosure5 extends AroundClosure {

    public SharedBlockKvmBackend$158$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$158.
                fail_aroundBody4((SharedBlockKvmBackend$158) args[0],(ErrorCode) state[1]);
        return null;
    }
}
