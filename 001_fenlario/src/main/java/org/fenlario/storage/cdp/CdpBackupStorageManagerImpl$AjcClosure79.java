/*
 * Lets an AspectJ around advice proceed into the handler for merging data on backup storage, using
 * the manager, message and join point held in state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIMergeDataOnBackupStorageMsg;

public class CdpBackupStorageManagerImpl$AjcClosure79 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure79(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 2 are cast in order and passed on. The handler's result is not used, and null
        // is returned.
        CdpBackupStorageManagerImpl.handle_aroundBody78(((CdpBackupStorageManagerImpl) state[0]), ((APIMergeDataOnBackupStorageMsg) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
