/*
 * Outer closure of MiniStorageBase$40.fail, run under AsyncBackupAspect. It calls
 * fail_aroundBody6, which wraps the failure reply in CompletionSingleCallAspect's around advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$40$AjcClosure7 extends AroundClosure {
    public MiniStorageBase$40$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$40.fail_aroundBody6((MiniStorageBase$40) args[0], (ErrorCode) state[1]);
        return null;
    }
}
