/*
 * Lets the around advice on queryVolumesMirror resume the method body. run unpacks six state
 * values by position and calls queryVolumesMirror_aroundBody8, then returns null.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupKvmBackend$AjcClosure9 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure9(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 3 holds a boxed boolean that Conversions.booleanValue unboxes before the call.
        CdpBackupKvmBackend.queryVolumesMirror_aroundBody8((CdpBackupKvmBackend) state[0], (List) state[1], (String) state[2], Conversions.booleanValue(state[3]), (ReturnValueCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
