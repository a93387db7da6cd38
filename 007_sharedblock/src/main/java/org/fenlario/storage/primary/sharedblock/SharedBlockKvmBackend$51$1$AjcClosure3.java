/*
 * Around-closure for the outer success path. Its run method takes the completion from its argument
 * array and the reply from captured state slot 1, then calls success_aroundBody2, which wraps the
 * work in the single-call around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

public class SharedBlockKvmBackend$51$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$51$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        SharedBlockKvmBackend$51$1.success_aroundBody2((SharedBlockKvmBackend$51$1)args[0], (CreateTemplateFromVolumeOnPrimaryStorageReply)temp[1]);
        return null;
    }
}
