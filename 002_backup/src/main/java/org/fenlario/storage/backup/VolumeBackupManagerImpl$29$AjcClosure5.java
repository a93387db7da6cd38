/*
 * Around-advice closure whose run calls VolumeBackupManagerImpl$29.fail_aroundBody4 with the
 * object in args[0] and the error code saved in state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$29$AjcClosure5 extends AroundClosure {
    public VolumeBackupManagerImpl$29$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$29.fail_aroundBody4((VolumeBackupManagerImpl$29) args[0], (ErrorCode) state[1]);
        return null;
    }
}
