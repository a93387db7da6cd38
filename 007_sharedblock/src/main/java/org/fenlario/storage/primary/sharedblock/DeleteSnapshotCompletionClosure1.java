/*
 * Final step of the success chain: called from CompletionSingleCallAspect's around advice, it
 * casts the first array element back and runs the success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure running the body of DeleteSnapshotCompletion.success
public class DeleteSnapshotCompletionClosure1 extends AroundClosure {
    public DeleteSnapshotCompletionClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        DeleteSnapshotCompletion.success_aroundBody0((DeleteSnapshotCompletion) os[0]);
        return null;
    }
}
