/*
 * Around-advice closure for a failure callback: run casts args[0] to VolumeBackupManagerImpl$2$1,
 * takes the ErrorCode from captured state slot 1 and passes both to fail_aroundBody4.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageFailBodyClosure extends AroundClosure {
    public ImageFailBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$2$1 completion = (VolumeBackupManagerImpl$2$1) args[0];
        ErrorCode errorCode = (ErrorCode) state[1];
        VolumeBackupManagerImpl$2$1.fail_aroundBody4(completion, errorCode);
        return null;
    }
}
