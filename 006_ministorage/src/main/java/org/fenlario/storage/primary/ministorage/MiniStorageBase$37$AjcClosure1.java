/*
 * Adapts a stored {completion, reply} array to a call of MiniStorageBase$37.success_aroundBody0.
 * That step replies with the RecoverVolumeSplitBrainReply.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$37$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$37$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = new Object[((AroundClosure) this).state.length];
        // The copy is the one read; state[1] is the reply, while the completion itself comes from
        // args[0].
        System.arraycopy((Object[]) ((AroundClosure) this).state, 0, state, 0, state.length);
        MiniStorageBase$37
                .success_aroundBody0((MiniStorageBase$37) args[0],
                        ((RecoverVolumeSplitBrainReply) state[1]));
        return null;
    }
}
