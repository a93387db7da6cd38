/*
 * Around-advice closure whose run calls VolumeBackupManagerImpl$16$1.doneBody, the innermost step
 * of done, when the single-call advice proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$16$1$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$16$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = this.state;
        // The completion is taken from args[0], as passed by the advice, rather than from the
        // packed state.
        VolumeBackupManagerImpl$16$1.doneBody((org.fenlario.storage.backup.VolumeBackupManagerImpl$16$1)args[0]);
        return ret;
    }

}
