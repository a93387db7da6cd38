/*
 * Adapts a stored {completion, reply} array to MiniStorageBase$37.success_aroundBody2. That step
 * adds the CompletionSingleCallAspect layer before the reply.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$37$AjcClosure3 extends AroundClosure {
    public MiniStorageBase$37$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = new Object[((AroundClosure) this).state.length];
        System.arraycopy((Object[]) ((AroundClosure) this).state, 0, state, 0, state.length);
        // args[0] supplies the completion, and the copied state[1] supplies the reply passed on.
        MiniStorageBase$37
                .success_aroundBody2((MiniStorageBase$37) args[0],
                        ((RecoverVolumeSplitBrainReply) state[1]));
        return null;
    }
}
