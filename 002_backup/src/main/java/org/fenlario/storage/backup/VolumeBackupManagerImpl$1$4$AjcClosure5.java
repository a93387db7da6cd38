/*
 * Around-closure that CompletionSingleCallAspect's failure advice uses to proceed into
 * fail_aroundBody4, passing the error code captured in state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$1$4$AjcClosure5 extends AroundClosure {
    public VolumeBackupManagerImpl$1$4$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VolumeBackupManagerImpl$1$4.fail_aroundBody4((VolumeBackupManagerImpl$1$4) args[0], (ErrorCode) state[1]);
        return null;
    }
}
