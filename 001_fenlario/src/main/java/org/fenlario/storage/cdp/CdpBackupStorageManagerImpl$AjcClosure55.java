/*
 * Lets AspectJ around advice resume doEnableCdpTask. The stored array holds the manager, a String,
 * a boxed boolean, the ReturnValueCompletion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageManagerImpl$AjcClosure55 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure55(Object[] args) {
        super(args);
    }

    /**
     * Slot 2 is unboxed by Conversions.booleanValue, so Boolean.FALSE becomes false. Null is
     * returned since the outcome goes through the completion.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.doEnableCdpTask_aroundBody54((CdpBackupStorageManagerImpl) state[0], (String) state[1], Conversions.booleanValue(state[2]), (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
