/*
 * Closure for the loop-finished callback of SharedBlockKvmBackend$159$2: when AsyncBackupAspect's
 * advice proceeds, it runs done_aroundBody0 with the error list stored in state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$159$2$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$159$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$159$2.
                done_aroundBody0((SharedBlockKvmBackend$159$2) args[0],
                (ErrorCodeList) state[1]);
        return null;
    }
}
