/*
 * Lets AspectJ around advice resume the manager's handle body for DisableCdpTaskMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.DisableCdpTaskMsg;

public class CdpBackupStorageManagerImpl$AjcClosure37 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure37(Object[] args) {
        super(args);
    }

    /**
     * Casts the three captured slots to manager, message and join point. It discards any result
     * and returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody36((CdpBackupStorageManagerImpl) state[0], (DisableCdpTaskMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
