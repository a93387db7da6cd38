/*
 * Stores one getRecoveryPoints call's arguments as closure state; run casts each slot back to its
 * type and invokes the static body method.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageImpl$AjcClosure25 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure25(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // The args parameter is unused; slot 0 is the target instance and slot 7 the join point.
        CdpBackupStorageImpl.getRecoveryPoints_aroundBody24((CdpBackupStorageImpl)state[0], (String)state[1], (String)state[2], (String)state[3], (String)state[4], (String)state[5], (ReturnValueCompletion)state[6], (JoinPoint)state[7] ); 
        return null;
    } 
}
