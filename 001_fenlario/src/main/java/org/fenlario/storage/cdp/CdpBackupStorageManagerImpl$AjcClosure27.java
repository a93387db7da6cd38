/*
 * Lets AspectJ around advice resume the manager's static doStopCdp body. The constructor keeps the
 * argument array and run unpacks it into typed arguments.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageManagerImpl$AjcClosure27 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 holds a boxed flag that Conversions.booleanValue unboxes, so Boolean.TRUE becomes
        // true. A slot of the wrong type throws ClassCastException.
        CdpBackupStorageManagerImpl.doStopCdp_aroundBody26((CdpBackupStorageManagerImpl) state[0], (String) state[1], (String) state[2], Conversions.booleanValue(state[3]), (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
