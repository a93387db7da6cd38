/*
 * Outer failure closure. It calls VolumeBackupManagerImpl$25$1.fail_aroundBody6, which passes the
 * error code to the CompletionSingleCallAspect around advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$25$1$AjcClosure7 extends AroundClosure {
    public VolumeBackupManagerImpl$25$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$25$1.fail_aroundBody6((VolumeBackupManagerImpl$25$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
