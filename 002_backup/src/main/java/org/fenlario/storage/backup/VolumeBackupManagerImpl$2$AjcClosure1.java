/*
 * Closure the async-safe advice runs to create the image for one backup. It unpacks its eight
 * stored values in order (the flow, the backup storage map, the request, the trigger, the create
 * struct, the backup, the loop step completion and the join point) and passes them to
 * createImageBody.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;

public class VolumeBackupManagerImpl$2$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$2.createImageBody((VolumeBackupManagerImpl$2)state[0], (Map)state[1], (APICreateVmFromVmBackupMsg)state[2], (FlowTrigger)state[3], (VolumeBackupManagerImpl$1CreateVmFromBackupStruct)state[4], (VolumeBackupVO)state[5], (WhileCompletion)state[6], (JoinPoint)state[7] );
        return null;
    }
}
