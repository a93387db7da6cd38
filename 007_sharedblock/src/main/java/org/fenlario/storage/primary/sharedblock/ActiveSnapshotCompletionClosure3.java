/*
 * Around-advice closure for the outer AsyncBackup layer of success; run calls success_aroundBody2,
 * which wraps the call again in the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActiveSnapshotCompletionClosure3 extends AroundClosure {
    public ActiveSnapshotCompletionClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        ActiveSnapshotCompletion.success_aroundBody2((ActiveSnapshotCompletion) target);
        return null;
    }
}
