/*
 * Lets AspectJ around advice resume the manager's handle body for CancelCdpJobMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CancelCdpJobMsg;

public class CdpBackupStorageManagerImpl$AjcClosure39 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure39(Object[] args) {
        super(args);
    }

    /**
     * Reads the captured state array in the order manager, message, join point. It ignores args
     * and returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody38((CdpBackupStorageManagerImpl) state[0], (CancelCdpJobMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
