/*
 * An AspectJ AroundClosure for a fail body: run calls fail_aroundBody4 with the target from
 * args[0] and the ErrorCode at state index 1, and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$9$1$AjcClosure5 extends AroundClosure {
    public VolumeBackupManagerImpl$9$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$9$1.fail_aroundBody4((VolumeBackupManagerImpl$9$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
