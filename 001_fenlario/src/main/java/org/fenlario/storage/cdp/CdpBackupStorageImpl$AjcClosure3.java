/*
 * Stores one deleteCdpData call's arguments as closure state; run casts the five slots back and
 * invokes the static body method.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageImpl$AjcClosure3 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        CdpBackupStorageImpl.deleteCdpData_aroundBody2((CdpBackupStorageImpl)state[0], (String)state[1], (String)state[2], (Completion)state[3], (JoinPoint)state[4] ); 
        // Whatever the body call returns is dropped; run yields null.
        return null;
    } 
}
