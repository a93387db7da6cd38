/*
 * Around-advice closure that passes the completion from run's array and the captured error code to
 * onFailSingleCall, and always returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$17$1$AjcClosure7 extends AroundClosure {
    public VolumeBackupManagerImpl$17$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$17$1.onFailSingleCall((VolumeBackupManagerImpl$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
