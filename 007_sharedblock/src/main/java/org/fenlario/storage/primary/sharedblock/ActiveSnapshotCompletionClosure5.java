/*
 * Innermost fail closure: run takes the completion from the proceed arguments and the ErrorCode
 * from the array captured at construction, then calls fail_aroundBody4 to record the error and
 * advance.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActiveSnapshotCompletionClosure5 extends AroundClosure {
    public ActiveSnapshotCompletionClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        ErrorCode errorCode = (ErrorCode) this.state[1];
        ActiveSnapshotCompletion.fail_aroundBody4((ActiveSnapshotCompletion) target, errorCode);
        return null;
    }
}
