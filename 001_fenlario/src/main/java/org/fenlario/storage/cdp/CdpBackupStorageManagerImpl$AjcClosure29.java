/*
 * Lets AspectJ around advice resume doDisableCdpTaskInQueue. The array stored by the constructor
 * holds the manager, a String, a boxed boolean, the ReturnValueCompletion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageManagerImpl$AjcClosure29 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure29(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state rather than the args parameter. Any result is discarded and null is
     * returned, so output must travel through the completion.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.doDisableCdpTaskInQueue_aroundBody28((CdpBackupStorageManagerImpl) state[0], (String) state[1], Conversions.booleanValue(state[2]), (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
