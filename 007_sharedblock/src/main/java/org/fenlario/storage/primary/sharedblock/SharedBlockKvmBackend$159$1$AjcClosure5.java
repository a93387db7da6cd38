/*
 * Innermost failure closure for a single install-path step; it runs fail_aroundBody4 with the
 * error stored in state slot 1 when the advice proceeds.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$159$1$AjcClosure5 extends AroundClosure {

    public SharedBlockKvmBackend$159$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$159$1.
                fail_aroundBody4((SharedBlockKvmBackend$159$1) args[0],(ErrorCode) state[1]);
        return null;
    }
}
