/*
 * Stores one mountRp call's arguments as closure state; run casts each of the seven slots back and
 * invokes the static body method.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageImpl$AjcClosure35 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure35(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // Slots 2 and 3 hold a boxed long and a boxed boolean, unboxed by Conversions before the
        // call.
        CdpBackupStorageImpl.mountRp_aroundBody34((CdpBackupStorageImpl)state[0], (String)state[1], Conversions.longValue(state[2]), Conversions.booleanValue(state[3]), (String)state[4], (ReturnValueCompletion)state[5], (JoinPoint)state[6] ); 
        return null;
    } 
}
