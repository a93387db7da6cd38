/*
 * Lets AspectJ around advice resume the manager's handle body for MergeDataOnBackupStorageMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.MergeDataOnBackupStorageMsg;

public class CdpBackupStorageManagerImpl$AjcClosure51 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure51(Object[] args) {
        super(args);
    }

    /**
     * The captured state must hold manager, message and join point at indexes 0, 1 and 2. The args
     * parameter is unused, and null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody50((CdpBackupStorageManagerImpl) state[0], (MergeDataOnBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
