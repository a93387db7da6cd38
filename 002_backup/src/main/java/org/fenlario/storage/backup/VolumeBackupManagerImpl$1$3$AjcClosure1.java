/*
 * AspectJ around-closure that lets AsyncBackupAspect's advice proceed into done_aroundBody0 of
 * VolumeBackupManagerImpl$1$3 with the captured error list.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VolumeBackupManagerImpl$1$3$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$1$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VolumeBackupManagerImpl$1$3.done_aroundBody0((VolumeBackupManagerImpl$1$3) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
