/*
 * Innermost failure closure for $8. Its run calls fail_aroundBody4 with the callback from args[0]
 * and the error in state[1], where the timeout test happens.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$8$AjcClosure5 extends AroundClosure {
    public VolumeBackupKvmBackend$8$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$8.fail_aroundBody4((VolumeBackupKvmBackend$8) args[0], (ErrorCode) state[1]);
        return null;
    }
}
