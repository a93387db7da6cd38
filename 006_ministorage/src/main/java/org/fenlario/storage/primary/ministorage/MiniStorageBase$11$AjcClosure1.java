/*
 * Innermost success closure, run by the single-call aspect. It takes the completion from proceed's
 * args and the reply from the captured state, then calls success_aroundBody0, which forwards the
 * reply.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

public class MiniStorageBase$11$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$11 ajc$this = (MiniStorageBase$11) args[0];
        CreateTemplateFromVolumeOnPrimaryStorageReply replyCopy = (CreateTemplateFromVolumeOnPrimaryStorageReply) state[1];
        MiniStorageBase$11.success_aroundBody0(ajc$this, replyCopy);
        return null;
    }
}
