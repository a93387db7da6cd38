/*
 * CompletionSingleCallAspect closure on the success path. Its run method takes the completion from
 * its argument array and the response from captured state index 1, calls success_aroundBody0 and
 * returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$35$AjcClosure1
        extends AroundClosure {
    public CdpBackupStorageManagerImpl$35$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$35.success_aroundBody0((CdpBackupStorageManagerImpl$35) args[0], (CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse) state[1]);
        return null;
    }
}
