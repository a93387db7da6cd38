/*
 * Resumes the lambda$2 body from around advice, passing the manager, a string, a list, a
 * DeleteBitsOnBackupStorageMsg, a WhileCompletion and the join point from the closure state.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure77 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The WhileCompletion at index 4 goes to the body unchanged; run ignores its own args and
        // returns null.
        VolumeBackupManagerImpl.lambda$2_aroundBody76((VolumeBackupManagerImpl) state[0], (String) state[1],
                (List) state[2], (DeleteBitsOnBackupStorageMsg) state[3], (WhileCompletion) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
