/*
 * Lets the around advice on takeVolumesMirror resume the method body. run unpacks the eight state
 * values by position and calls takeVolumesMirror_aroundBody2, then returns null.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupKvmBackend$AjcClosure3 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure3(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 5 holds a boxed long that Conversions.longValue unboxes, and index 4 holds the
        // CdpVolumeMap.
        CdpBackupKvmBackend.takeVolumesMirror_aroundBody2((CdpBackupKvmBackend) state[0], (List) state[1], (String) state[2], (String) state[3], (CdpVolumeMap) state[4], Conversions.longValue(state[5]), (Completion) state[6], (JoinPoint) state[7]);
        return null;
    }
}
