/*
 * Closure whose run casts the first proceed argument to SnapshotCompletion and calls its
 * success_aroundBody2, returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SnapshotCompletionClosure3 extends AroundClosure {
    public SnapshotCompletionClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        SnapshotCompletion.success_aroundBody2((SnapshotCompletion) target);
        return null;
    }
}
