/*
 * Around-advice closure that calls success_aroundBody2 on CdpBackupStorageManagerImpl$55$1 with
 * the MountInfo held at state[1] and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.MountInfo;

public class CdpBackupStorageManagerImpl$55$1$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$55$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target instance comes from args[0] of run.
        CdpBackupStorageManagerImpl$55$1.success_aroundBody2((CdpBackupStorageManagerImpl$55$1) args[0], (MountInfo) state[1]);
        return null;
    }
}
