/*
 * Lets an AspectJ around advice proceed into doDeleteCdp_aroundBody8, which takes two strings, a
 * boolean, a Completion and the join point from a six-slot state array.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageManagerImpl$AjcClosure9 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 holds a boxed boolean, so Conversions.booleanValue unboxes it. The other slots
        // are cast directly, and slot 5 is the join point.
        CdpBackupStorageManagerImpl.doDeleteCdp_aroundBody8(((CdpBackupStorageManagerImpl) state[0]), ((String) state[1]), ((String) state[2]), Conversions.booleanValue(state[3]), ((Completion) state[4]), ((JoinPoint) state[5]));
        return null;
    }
}
