/*
 * Lets AsyncBackupAspect's around advice run done_aroundBody0 of SharedBlockKvmBackend$148. It
 * takes the completion from run's argument array and the error list from the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$148$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$148$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SharedBlockKvmBackend$148.done_aroundBody0((SharedBlockKvmBackend$148) args[0], (ErrorCodeList) this.state[1]);
        return null;
    }
}
