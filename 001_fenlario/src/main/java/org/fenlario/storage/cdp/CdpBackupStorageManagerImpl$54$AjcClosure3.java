/*
 * Closure handed to AsyncBackupAspect by success; running it enters success_aroundBody2 and the
 * single-call layer.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$54$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$54$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Map is read from state[1], never from args.
        CdpBackupStorageManagerImpl$54.success_aroundBody2((CdpBackupStorageManagerImpl$54) args[0], (Map) state[1]);
        return null;
    }
}
