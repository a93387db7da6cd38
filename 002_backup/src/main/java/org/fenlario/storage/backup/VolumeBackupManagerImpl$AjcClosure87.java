/*
 * Resumes the lambda$14 body from around advice, passing the manager, an
 * APIRecoverVmBackupFromImageStoreBackupStorageMsg, a list, an ErrorCodeList, a VolumeBackupVO, a
 * WhileCompletion and the join point from the closure state.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure87 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The list arrives raw, so its element types are unchecked here; the other six slots are
        // cast to fixed types, and run returns null without using its own args.
        VolumeBackupManagerImpl.lambda$14_aroundBody86((VolumeBackupManagerImpl) state[0],
                (APIRecoverVmBackupFromImageStoreBackupStorageMsg) state[1], (List) state[2], (ErrorCodeList) state[3],
                (VolumeBackupVO) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
