/*
 * Around-advice closure that calls onFail with the completion taken from run's array and the error
 * code captured at construction; it always returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$18$1$AjcClosure5 extends AroundClosure {
    public VolumeBackupManagerImpl$18$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$18$1.onFail((VolumeBackupManagerImpl$18$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
