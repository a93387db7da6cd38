/*
 * Outer closure of MiniStorageBase$40.success, run under AsyncBackupAspect. It calls
 * success_aroundBody2, which wraps the reply in CompletionSingleCallAspect's around advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$40$AjcClosure3 extends AroundClosure {
    public MiniStorageBase$40$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$40.success_aroundBody2((MiniStorageBase$40) args[0], (FlushCacheReply) state[1]);
        return null;
    }
}
