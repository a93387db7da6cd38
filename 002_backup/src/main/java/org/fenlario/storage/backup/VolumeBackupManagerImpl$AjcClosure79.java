/*
 * Resumes the static lambda$4 body from around advice; it gets no manager, only a map, a
 * BiFunction, a string, a While.Do, a DeleteBitsOnBackupStorageMsg, a WhileCompletion and the join
 * point.
 */
package org.fenlario.storage.backup;

import java.util.Map;
import java.util.function.BiFunction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure79 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure79(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // State index 0 holds a Map rather than the manager, and seven slots, 0 through 6, are
        // read in order; run returns null.
        VolumeBackupManagerImpl.lambda$4_aroundBody78((Map) state[0], (BiFunction) state[1], (String) state[2],
                (While.Do) state[3], (DeleteBitsOnBackupStorageMsg) state[4], (WhileCompletion) state[5],
                (JoinPoint) state[6]);
        return null;
    }
}
