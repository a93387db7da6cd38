/*
 * Adapts AsyncBackupAspect's around-advice to MiniStorageKvmBackend$6.done_aroundBody2, which adds
 * the CompletionSingleCallAspect layer; the callback comes from args[0].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$6$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$6.done_aroundBody2((MiniStorageKvmBackend$6) args[0]);
        return null;
    }
}
