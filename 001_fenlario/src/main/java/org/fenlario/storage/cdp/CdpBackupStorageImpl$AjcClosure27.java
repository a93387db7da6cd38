/*
 * Stores one describeRecoveryPoint call's arguments as closure state; run casts each slot back and
 * invokes the static body method.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageImpl$AjcClosure27 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure27(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // Slot 2 holds the long argument in boxed form, which Conversions.longValue unboxes before
        // the call.
        CdpBackupStorageImpl.describeRecoveryPoint_aroundBody26((CdpBackupStorageImpl)state[0], (String)state[1], Conversions.longValue(state[2]), (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5] ); 
        return null;
    } 
}
