/*
 * Lets an AspectJ around advice proceed into access$2_aroundBody92 with the manager, a
 * create-CDP-task message, a ReturnValueCompletion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;

public class CdpBackupStorageManagerImpl$AjcClosure93 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure93(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result reaches the caller through the ReturnValueCompletion in slot 2, not through
        // this method, which returns null.
        CdpBackupStorageManagerImpl.access$2_aroundBody92(((CdpBackupStorageManagerImpl) state[0]), ((APICreateCdpTaskMsg) state[1]), ((ReturnValueCompletion) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
