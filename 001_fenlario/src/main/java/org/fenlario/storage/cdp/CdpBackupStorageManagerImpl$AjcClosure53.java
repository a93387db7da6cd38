/*
 * Lets AspectJ around advice resume the manager's handle body for APIDisableCdpTaskMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIDisableCdpTaskMsg;

public class CdpBackupStorageManagerImpl$AjcClosure53 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure53(Object[] args) {
        super(args);
    }

    /**
     * Casts the array kept by the constructor, ignoring args. Any result is discarded and null is
     * returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody52((CdpBackupStorageManagerImpl) state[0], (APIDisableCdpTaskMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
