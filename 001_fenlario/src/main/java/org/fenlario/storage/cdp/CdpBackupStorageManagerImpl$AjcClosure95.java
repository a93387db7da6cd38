/*
 * Lets an AspectJ around advice proceed into access$3_aroundBody94 with the manager, two strings,
 * a boolean, a Completion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageManagerImpl$AjcClosure95 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure95(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 is unboxed with Conversions.booleanValue, and the other slots are cast in order.
        // Slot 5 holds the join point.
        CdpBackupStorageManagerImpl.access$3_aroundBody94(((CdpBackupStorageManagerImpl) state[0]), ((String) state[1]), ((String) state[2]), Conversions.booleanValue(state[3]), ((Completion) state[4]), ((JoinPoint) state[5]));
        return null;
    }
}
