/*
 * Closure for an around-advice on success: run takes the target from the first argument and a
 * VolumeMirrorInfo from state slot 1, then calls success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$34$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public CdpBackupStorageManagerImpl$34$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$34.success_aroundBody2((org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$34) args[0], (VolumeMirrorInfo) state[1]);
        return null;
    }
}
