/*
 * Lets an AspectJ around advice proceed into the handler for the CDP task storage-usage query,
 * using manager, message and join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageMsg;

public class CdpBackupStorageManagerImpl$AjcClosure85 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 2 are cast in order. Any reply is the handler's own concern, because this
        // closure returns null.
        CdpBackupStorageManagerImpl.handle_aroundBody84(((CdpBackupStorageManagerImpl) state[0]), ((GetCdpTaskStorageUsageMsg) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
