/*
 * Lets AspectJ around advice resume the manager's handle body for APIEnableCdpTaskMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskMsg;

public class CdpBackupStorageManagerImpl$AjcClosure57 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure57(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the captured slots as manager, message and join point. It ignores args and returns
     * null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody56((CdpBackupStorageManagerImpl) state[0], (APIEnableCdpTaskMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
