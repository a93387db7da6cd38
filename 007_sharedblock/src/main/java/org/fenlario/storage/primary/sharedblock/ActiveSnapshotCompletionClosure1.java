/*
 * Around-advice closure whose run casts the first proceed argument to ActiveSnapshotCompletion and
 * calls success_aroundBody0, the step that advances the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActiveSnapshotCompletionClosure1 extends AroundClosure {
    public ActiveSnapshotCompletionClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        ActiveSnapshotCompletion.success_aroundBody0((ActiveSnapshotCompletion) target);
        return null;
    }
}
