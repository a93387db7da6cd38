/*
 * Stores one protectRp call's arguments as closure state; run casts each slot back and invokes the
 * static body method.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageImpl$AjcClosure31 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure31(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // Slot 2 holds the boxed long argument, unboxed by Conversions.longValue; slot 6 is the
        // join point.
        CdpBackupStorageImpl.protectRp_aroundBody30((CdpBackupStorageImpl)state[0], (String)state[1], Conversions.longValue(state[2]), (String)state[3], (String)state[4], (Completion)state[5], (JoinPoint)state[6] ); 
        return null;
    } 
}
