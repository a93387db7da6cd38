/*
 * Around-closure that passes task args[0] and error state[1] to
 * SharedBlockKvmBackend$50$1$1.fail_aroundBody6, the outer layer on the failure path.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$50$1$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$50$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$50$1$1.fail_aroundBody6((SharedBlockKvmBackend$50$1$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
