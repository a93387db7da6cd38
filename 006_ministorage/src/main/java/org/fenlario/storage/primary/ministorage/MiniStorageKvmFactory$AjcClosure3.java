/*
 * Holds the arguments of one bulk volume-activation call that takes a list, a string, a
 * replication role and a boolean, so around advice can later run the real body with them.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class MiniStorageKvmFactory$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Slot 4 is unboxed to the boolean flag; a value of the wrong type in any slot fails with
        // ClassCastException.
        MiniStorageKvmFactory.bulkActiveVolumesByInventory_aroundBody2((MiniStorageKvmFactory) this.state[0], (List) this.state[1], (String) this.state[2], (ReplicationRole) this.state[3], Conversions.booleanValue(this.state[4]), (Completion) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
