/*
 * Outer closure of MiniStorageBase$41.fail, run under AsyncBackupAspect. It calls
 * fail_aroundBody6, which wraps the failure reply in CompletionSingleCallAspect's around advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$41$AjcClosure7 extends AroundClosure {
    public MiniStorageBase$41$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$41.fail_aroundBody6((MiniStorageBase$41) args[0], (ErrorCode) state[1]);
        return null;
    }
}
