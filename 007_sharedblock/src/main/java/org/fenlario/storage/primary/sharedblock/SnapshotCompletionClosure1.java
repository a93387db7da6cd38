/*
 * Closure whose run casts the first proceed argument to SnapshotCompletion and calls its
 * success_aroundBody0, returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SnapshotCompletionClosure1 extends AroundClosure {
    public SnapshotCompletionClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        SnapshotCompletion.success_aroundBody0((SnapshotCompletion) target);
        return null;
    }
}
