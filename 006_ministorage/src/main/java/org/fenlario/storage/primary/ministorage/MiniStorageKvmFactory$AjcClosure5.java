/*
 * Replays the bulk volume-activation body that takes a list, a string and a replication role but,
 * unlike the closure with a boolean, no flag, so around advice can proceed.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class MiniStorageKvmFactory$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion moves to slot 4 and the join point to slot 5 because no boolean slot
        // exists.
        MiniStorageKvmFactory.bulkActiveVolumesByInventory_aroundBody4((MiniStorageKvmFactory) this.state[0], (List) this.state[1], (String) this.state[2], (ReplicationRole) this.state[3], (Completion) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
