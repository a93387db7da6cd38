/*
 * Defers syncSingleReplication_aroundBody68 behind an AspectJ AroundClosure, using three captured
 * values.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$AjcClosure69 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only slots 0 to 2 are read and no join point is passed. Slot 2 holds a
        // MiniStorageKvmCommands.ReplicationInformation.
        MiniStorageKvmBackend.syncSingleReplication_aroundBody68((MiniStorageKvmBackend) state[0], (MiniStorageResourceReplicationVO) state[1], (MiniStorageKvmCommands.ReplicationInformation) state[2]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure69(Object[] args) {
        super(args);
    }
}
