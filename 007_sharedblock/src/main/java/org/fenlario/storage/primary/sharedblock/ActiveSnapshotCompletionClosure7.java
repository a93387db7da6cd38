/*
 * Outer fail closure under AsyncBackupAspect; run passes the completion and the captured ErrorCode
 * to fail_aroundBody6, which wraps the call again in the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActiveSnapshotCompletionClosure7 extends AroundClosure {
    public ActiveSnapshotCompletionClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        ErrorCode errorCode = (ErrorCode) this.state[1];
        ActiveSnapshotCompletion.fail_aroundBody6((ActiveSnapshotCompletion) target, errorCode);
        return null;
    }
}
