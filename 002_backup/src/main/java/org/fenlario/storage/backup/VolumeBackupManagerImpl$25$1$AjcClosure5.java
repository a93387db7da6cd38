/*
 * Innermost failure closure. It calls VolumeBackupManagerImpl$25$1.fail_aroundBody4 with the
 * completion from args[0] and the error code from state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$25$1$AjcClosure5 extends AroundClosure {
    public VolumeBackupManagerImpl$25$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$25$1.fail_aroundBody4((VolumeBackupManagerImpl$25$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
