/*
 * Lets AspectJ around advice resume doDisableCdpTask. The constructor keeps an array of the
 * manager, a String, a boxed boolean, the ReturnValueCompletion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageManagerImpl$AjcClosure31 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure31(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored in favour of the captured state. The boolean is unboxed from
     * slot 2, and null is returned because results reach the caller through the completion.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.doDisableCdpTask_aroundBody30((CdpBackupStorageManagerImpl) state[0], (String) state[1], Conversions.booleanValue(state[2]), (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
