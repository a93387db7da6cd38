/*
 * Lets an AspectJ around advice proceed into the block-job-status query handler, using the
 * manager, message and join point held in state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.QueryBlockJobStatusMsg;

public class CdpBackupStorageManagerImpl$AjcClosure89 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure89(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts use slots 0 to 2 in order. The closure returns null however the handler ends.
        CdpBackupStorageManagerImpl.handle_aroundBody88(((CdpBackupStorageManagerImpl) state[0]), ((QueryBlockJobStatusMsg) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
