/*
 * Called from AsyncBackupAspect's around advice on success; it casts the first array element back
 * and enters the single-call wrapper, success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure running the single-call wrapper of DeleteSnapshotCompletion.success
public class DeleteSnapshotCompletionClosure3 extends AroundClosure {
    public DeleteSnapshotCompletionClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        DeleteSnapshotCompletion.success_aroundBody2((DeleteSnapshotCompletion) os[0]);
        return null;
    }
}
