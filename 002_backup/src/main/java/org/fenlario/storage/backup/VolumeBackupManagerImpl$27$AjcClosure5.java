/*
 * Runs the failure body that stores the error and sends the reply. It reads the completion from
 * `args[0]` and the error from `state[1]`.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$27$AjcClosure5 extends AroundClosure {
    public VolumeBackupManagerImpl$27$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$27.fail_aroundBody4((VolumeBackupManagerImpl$27) args[0], (ErrorCode) state[1]);
        return null;
    }
}
