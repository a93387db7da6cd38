/*
 * Lets AspectJ around advice resume the manager's handle body for APICreateCdpTaskMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;

public class CdpBackupStorageManagerImpl$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * The captured array must hold the manager, the message and the join point at positions 0, 1
     * and 2.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody2((CdpBackupStorageManagerImpl) state[0], (APICreateCdpTaskMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
