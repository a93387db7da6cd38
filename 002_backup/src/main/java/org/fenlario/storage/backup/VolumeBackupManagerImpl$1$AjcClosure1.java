/*
 * Around-closure that lets an aspect's advice proceed into run_aroundBody0 of
 * VolumeBackupManagerImpl$1, taking the handler from args[0] and the SyncTaskChain from captured
 * state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VolumeBackupManagerImpl$1.run_aroundBody0((VolumeBackupManagerImpl$1) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
