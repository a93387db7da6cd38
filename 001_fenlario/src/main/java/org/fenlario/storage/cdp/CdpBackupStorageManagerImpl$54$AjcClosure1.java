/*
 * Closure that success_aroundBody2 of CdpBackupStorageManagerImpl$54 gives to
 * CompletionSingleCallAspect; running it stores the map and sends the reply.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$54$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$54$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Map comes from state[1]; args[0] supplies the target.
        CdpBackupStorageManagerImpl$54.success_aroundBody0((CdpBackupStorageManagerImpl$54) args[0], (Map) state[1]);
        return null;
    }
}
