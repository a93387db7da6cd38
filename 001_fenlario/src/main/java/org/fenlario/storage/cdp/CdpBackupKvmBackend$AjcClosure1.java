/*
 * Lets the around advice on stopVolumesMirror resume the method body. run unpacks the seven state
 * values by position and calls stopVolumesMirror_aroundBody0, then returns null.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupKvmBackend$AjcClosure1 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure1(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices 3 and 4 hold boxed booleans that Conversions.booleanValue unboxes; the state
        // order must match the body's parameter order.
        CdpBackupKvmBackend.stopVolumesMirror_aroundBody0((CdpBackupKvmBackend) state[0], (List) state[1], (String) state[2], Conversions.booleanValue(state[3]), Conversions.booleanValue(state[4]), (Completion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
