/*
 * Stores one deleteVolumesFromBackupServer call's arguments as closure state; run casts each slot
 * back and invokes the static body method.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageImpl$AjcClosure5 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure5(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // Slot 1 is cast to a raw List, so its element type is not checked here.
        CdpBackupStorageImpl.deleteVolumesFromBackupServer_aroundBody4((CdpBackupStorageImpl)state[0], (List)state[1], (String)state[2], (String)state[3], (Completion)state[4], (JoinPoint)state[5] ); 
        return null;
    } 
}
