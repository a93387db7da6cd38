/*
 * Innermost failure closure of the cancel callback. Its run calls fail_aroundBody4 with the
 * callback from args[0] and the error stored in state[1], which forwards that error.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$8$1$AjcClosure5 extends AroundClosure {
    public VolumeBackupKvmBackend$8$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$8$1.fail_aroundBody4((VolumeBackupKvmBackend$8$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
