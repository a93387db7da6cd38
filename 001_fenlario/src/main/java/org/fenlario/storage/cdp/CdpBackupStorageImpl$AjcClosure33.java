/*
 * Stores one unprotectRp call's arguments as closure state; run casts each slot back and invokes
 * the static body method.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageImpl$AjcClosure33 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure33(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // Slot 2 holds the boxed long argument, which Conversions.longValue unboxes before the
        // call.
        CdpBackupStorageImpl.unprotectRp_aroundBody32((CdpBackupStorageImpl)state[0], (String)state[1], Conversions.longValue(state[2]), (String)state[3], (Completion)state[4], (JoinPoint)state[5] ); 
        return null;
    } 
}
