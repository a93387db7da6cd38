/*
 * Closure whose run calls lambda$2_aroundBody4 using only the stored array:
 * SharedBlockKvmBackend$159 in slot 0, then the VmVolumesStruct, ErrorCodeList,
 * CreateVolumesSnapshotsJobStruct, WhileCompletion and the JoinPoint in slots 1 to 5. Run always
 * returns null, whatever the body does.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

public class SharedBlockKvmBackend$159$AjcClosure5 extends AroundClosure {

    public SharedBlockKvmBackend$159$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$159.lambda$2_aroundBody4((SharedBlockKvmBackend$159) state[0], (SharedBlockKvmBackend.VmVolumesStruct) state[1], (ErrorCodeList) state[2], (CreateVolumesSnapshotsJobStruct) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
