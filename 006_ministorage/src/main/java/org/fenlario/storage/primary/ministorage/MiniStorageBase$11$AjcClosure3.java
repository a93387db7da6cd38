/*
 * Outer success closure, run by the async-backup aspect. It calls success_aroundBody2 with the
 * captured reply, which then wraps the single-call aspect around forwarding it, so the backup
 * advice sits outside the single-call guard.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

public class MiniStorageBase$11$AjcClosure3 extends AroundClosure {
    public MiniStorageBase$11$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$11 ajc$this = (MiniStorageBase$11) args[0];
        CreateTemplateFromVolumeOnPrimaryStorageReply replyCopy = (CreateTemplateFromVolumeOnPrimaryStorageReply) state[1];
        MiniStorageBase$11.success_aroundBody2(ajc$this, replyCopy);
        return null;
    }
}
