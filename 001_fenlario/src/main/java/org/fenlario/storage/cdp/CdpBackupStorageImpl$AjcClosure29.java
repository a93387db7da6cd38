/*
 * Stores one mergeData call's arguments as closure state; run casts each slot back and invokes the
 * static body method.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageImpl$AjcClosure29 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure29(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // Slot 2 holds the boolean argument boxed, so Conversions.booleanValue unboxes it before
        // the call.
        CdpBackupStorageImpl.mergeData_aroundBody28((CdpBackupStorageImpl)state[0], (String)state[1], Conversions.booleanValue(state[2]), (Completion)state[3], (JoinPoint)state[4] ); 
        return null;
    } 
}
