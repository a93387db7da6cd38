/*
 * AsyncBackupAspect closure on the success path. Its run method takes the completion from its
 * argument array and the response from captured state index 1, then calls success_aroundBody2 and
 * returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$35$AjcClosure3
        extends AroundClosure {
    public CdpBackupStorageManagerImpl$35$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$35.success_aroundBody2((CdpBackupStorageManagerImpl$35) args[0], (CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse) state[1]);
        return null;
    }
}
