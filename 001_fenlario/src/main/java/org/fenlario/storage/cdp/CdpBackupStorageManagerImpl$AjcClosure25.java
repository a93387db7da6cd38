package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageManagerImpl$AjcClosure25 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots must be read in the order they were packed: manager, two strings, a boxed boolean,
        // the completion, then the join point.
        CdpBackupStorageManagerImpl.doStopCdpInQueue_aroundBody24((CdpBackupStorageManagerImpl) state[0], (String) state[1], (String) state[2], Conversions.booleanValue(state[3]), (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
