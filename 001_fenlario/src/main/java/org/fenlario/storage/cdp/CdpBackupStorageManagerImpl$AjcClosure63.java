/*
 * Lets AspectJ around advice resume the manager's handle body for APIUpdateCdpPolicyMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIUpdateCdpPolicyMsg;

public class CdpBackupStorageManagerImpl$AjcClosure63 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure63(Object[] args) {
        super(args);
    }

    /**
     * Casts the three captured slots in order and ignores the args parameter. Any result is
     * dropped and null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody62((CdpBackupStorageManagerImpl) state[0], (APIUpdateCdpPolicyMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
