/*
 * Lets AsyncBackupAspect's around advice run fail_aroundBody6 of SharedBlockKvmBackend$147. The
 * completion comes from run's argument array, and the error code comes from the state captured at
 * construction.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$147$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$147$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SharedBlockKvmBackend$147.fail_aroundBody6((SharedBlockKvmBackend$147) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
