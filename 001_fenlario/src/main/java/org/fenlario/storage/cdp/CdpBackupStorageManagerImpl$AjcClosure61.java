/*
 * Lets AspectJ around advice resume the manager's handle body for APICreateCdpPolicyMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APICreateCdpPolicyMsg;

public class CdpBackupStorageManagerImpl$AjcClosure61 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure61(Object[] args) {
        super(args);
    }

    /**
     * Uses the array stored at construction, with the manager, the message and the join point at
     * indexes 0 to 2. It returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody60((CdpBackupStorageManagerImpl) state[0], (APICreateCdpPolicyMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
