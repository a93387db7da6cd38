/*
 * Stores one prepareVolumesMirrorTarget call's arguments as closure state; run casts each slot
 * back and invokes the static body method.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageImpl$AjcClosure7 extends AroundClosure { 
    public CdpBackupStorageImpl$AjcClosure7(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) {
        Object[] state = super.state; 
        // Slot 1 is cast to a raw List, so its element type is unchecked; slot 5 is the join
        // point.
        CdpBackupStorageImpl.prepareVolumesMirrorTarget_aroundBody6((CdpBackupStorageImpl)state[0], (List)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5] ); 
        return null;
    } 
}
