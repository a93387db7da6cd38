/*
 * Around-advice closure used by the async-backup advice of VolumeBackupManagerImpl$16$1.done. Its
 * run calls doneSingleCallBody, which adds the single-call advice layer before the real body.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$16$1$AjcClosure3 extends AroundClosure {

    public VolumeBackupManagerImpl$16$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = this.state;
        // The completion arrives as args[0] from the advice.
        VolumeBackupManagerImpl$16$1.doneSingleCallBody((org.fenlario.storage.backup.VolumeBackupManagerImpl$16$1)args[0]);
        return ret;
    }

}
