/*
 * Replays a saved call to access$4_aroundBody32 with a list, a string, a replication role and a
 * completion, letting around advice proceed into that body; the void result is returned as null.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class MiniStorageKvmFactory$AjcClosure33 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The six state slots must keep this order: factory, list, string, role, completion, join
        // point.
        MiniStorageKvmFactory.access$4_aroundBody32((MiniStorageKvmFactory) this.state[0], (List) this.state[1], (String) this.state[2], (ReplicationRole) this.state[3], (Completion) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
