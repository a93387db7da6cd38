/*
 * Lets AspectJ around advice resume doCreateCdpTask. The constructor keeps the manager, the
 * APICreateCdpTaskMsg, the ReturnValueCompletion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;

public class CdpBackupStorageManagerImpl$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * Reads the four captured slots in order. It returns null because the task's outcome is
     * delivered through the completion in slot 2.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.doCreateCdpTask_aroundBody4((CdpBackupStorageManagerImpl) state[0], (APICreateCdpTaskMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
