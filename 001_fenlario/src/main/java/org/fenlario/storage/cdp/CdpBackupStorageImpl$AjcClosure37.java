/*
 * Stores one unmountRp call's arguments as closure state; run casts each slot back and invokes the
 * static body method.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageImpl$AjcClosure37 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure37(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // Slot 2 holds the boxed long argument; the args parameter of run is not used, only the
        // stored state.
        CdpBackupStorageImpl.unmountRp_aroundBody36((CdpBackupStorageImpl)state[0], (String)state[1], Conversions.longValue(state[2]), (String)state[3], (Completion)state[4], (JoinPoint)state[5] ); 
        return null;
    } 
}
