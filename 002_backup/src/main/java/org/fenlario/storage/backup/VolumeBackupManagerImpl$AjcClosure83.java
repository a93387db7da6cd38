/*
 * Resumes the lambda$12 body from around advice, handing it the manager, a map, an ErrorCodeList,
 * an APIRevertVmFromVmBackupMsg, a VolumeBackupVO, a WhileCompletion and the join point stored in
 * the closure state.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure83 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Seven slots, 0 to 6, are read in this fixed order; the map arrives raw, so its key and
        // value types are not checked here, and run returns null.
        VolumeBackupManagerImpl.lambda$12_aroundBody82((VolumeBackupManagerImpl) state[0], (Map) state[1],
                (ErrorCodeList) state[2], (APIRevertVmFromVmBackupMsg) state[3], (VolumeBackupVO) state[4],
                (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
