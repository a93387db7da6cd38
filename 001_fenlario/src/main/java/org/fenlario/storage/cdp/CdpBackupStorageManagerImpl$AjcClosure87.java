/*
 * Lets an AspectJ around advice proceed into the delete-CDP-task handler, passing the manager,
 * message and join point taken from state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.DeleteCdpTaskMsg;

public class CdpBackupStorageManagerImpl$AjcClosure87 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The fixed slot order is 0 manager, 1 message, 2 join point. The result is always null.
        CdpBackupStorageManagerImpl.handle_aroundBody86(((CdpBackupStorageManagerImpl) state[0]), ((DeleteCdpTaskMsg) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
