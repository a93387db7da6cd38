/*
 * Resumes the static lambda$5 body from around advice with a BiFunction, a While.Do, a
 * DeleteBitsOnBackupStorageMsg, a WhileCompletion and the join point; no manager instance is
 * captured.
 */
package org.fenlario.storage.backup;

import java.util.function.BiFunction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure81 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure81(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The BiFunction sits at state index 0, not a manager, so the five slots are read as 0 to
        // 4; run returns null.
        VolumeBackupManagerImpl.lambda$5_aroundBody80((BiFunction) state[0], (While.Do) state[1],
                (DeleteBitsOnBackupStorageMsg) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
