/*
 * Around-advice closure whose run calls VolumeBackupKvmBackend$12.fail_aroundBody4, the body that
 * passes the error to the captured completion.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$12$AjcClosure5 extends AroundClosure {
    public VolumeBackupKvmBackend$12$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target comes from args[0], while the ErrorCode is read from captured state index 1.
        VolumeBackupKvmBackend$12.fail_aroundBody4((VolumeBackupKvmBackend$12) args[0], (ErrorCode) state[1]);
        return null;
    }
}
