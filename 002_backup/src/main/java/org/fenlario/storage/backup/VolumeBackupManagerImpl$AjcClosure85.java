/*
 * Resumes the lambda$13 body from around advice with the manager, an
 * APISyncVmBackupFromImageStoreBackupStorageMsg, a list, an ErrorCodeList, a VolumeBackupVO, a
 * WhileCompletion and the join point from the closure state.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure85 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The message sits at index 1, before the list, while the manager stays at 0; any
        // reordering of the state array breaks the casts, and run returns null.
        VolumeBackupManagerImpl.lambda$13_aroundBody84((VolumeBackupManagerImpl) state[0],
                (APISyncVmBackupFromImageStoreBackupStorageMsg) state[1], (List) state[2], (ErrorCodeList) state[3],
                (VolumeBackupVO) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
