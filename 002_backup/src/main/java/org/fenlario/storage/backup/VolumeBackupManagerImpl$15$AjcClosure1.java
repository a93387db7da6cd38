/*
 * Around-advice closure that runs VolumeBackupManagerImpl$15.doneBody when the async-backup advice
 * proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$15$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$15$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = this.state;
        // The completion comes from args[0], supplied by the advice, while the error list comes
        // from state[1] as packed by done.
        VolumeBackupManagerImpl$15.doneBody((org.fenlario.storage.backup.VolumeBackupManagerImpl$15)args[0], (org.fenlario.header.errorcode.ErrorCodeList)state[1]);
        return ret;
    }

}
