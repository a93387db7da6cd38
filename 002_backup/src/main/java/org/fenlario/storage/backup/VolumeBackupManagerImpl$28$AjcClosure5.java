/*
 * Around-advice closure whose run calls fail_aroundBody4 with the completion from args[0] and the
 * error saved in state[1]; that method sets the error on the event and publishes it.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$28$AjcClosure5 extends AroundClosure {
    public VolumeBackupManagerImpl$28$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$28.fail_aroundBody4((VolumeBackupManagerImpl$28) args[0], (ErrorCode) state[1]);
        return null;
    }
}
