/*
 * Lets AspectJ around advice resume the manager's handle body for EnableCdpTaskMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.EnableCdpTaskMsg;

public class CdpBackupStorageManagerImpl$AjcClosure33 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure33(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the captured array as manager, message and join point. It discards any result and
     * returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody32((CdpBackupStorageManagerImpl) state[0], (EnableCdpTaskMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
