/*
 * Lets AspectJ around advice resume the manager's handle body for
 * SyncCdpTaskMirrorLatencyOnHostMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostMsg;

public class CdpBackupStorageManagerImpl$AjcClosure43 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure43(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the state stored by the constructor and ignores the args parameter. The body's
     * outcome is not returned, and null is returned instead.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody42((CdpBackupStorageManagerImpl) state[0], (SyncCdpTaskMirrorLatencyOnHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
