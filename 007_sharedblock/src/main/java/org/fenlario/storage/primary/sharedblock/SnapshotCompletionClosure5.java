/*
 * Closure whose run takes a SnapshotCompletion from the proceed arguments and an ErrorCode from
 * slot 1 of its captured array, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SnapshotCompletionClosure5 extends AroundClosure {
    public SnapshotCompletionClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        ErrorCode errorCode = (ErrorCode) this.state[1];
        SnapshotCompletion.fail_aroundBody4((SnapshotCompletion) target, errorCode);
        return null;
    }
}
