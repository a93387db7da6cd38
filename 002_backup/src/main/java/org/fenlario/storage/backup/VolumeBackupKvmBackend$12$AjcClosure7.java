/*
 * Around-advice closure whose run calls fail_aroundBody6, which wraps fail_aroundBody4 in
 * CompletionSingleCall advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$12$AjcClosure7 extends AroundClosure {
    public VolumeBackupKvmBackend$12$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target comes from args[0], and the ErrorCode from captured state index 1.
        VolumeBackupKvmBackend$12.fail_aroundBody6((VolumeBackupKvmBackend$12) args[0], (ErrorCode) state[1]);
        return null;
    }
}
