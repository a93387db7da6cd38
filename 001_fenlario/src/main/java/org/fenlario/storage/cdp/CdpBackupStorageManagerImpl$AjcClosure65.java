/*
 * Lets AspectJ around advice resume the manager's handle body for APIDeleteCdpPolicyMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIDeleteCdpPolicyMsg;

public class CdpBackupStorageManagerImpl$AjcClosure65 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure65(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the state from construction as manager, message and join point. It discards any
     * result and returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody64((CdpBackupStorageManagerImpl) state[0], (APIDeleteCdpPolicyMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
