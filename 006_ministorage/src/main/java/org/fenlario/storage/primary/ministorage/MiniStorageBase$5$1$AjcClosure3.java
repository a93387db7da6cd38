/*
 * Closure that, when run, calls MiniStorageBase$5$1.success_aroundBody2 with the completion from
 * the run arguments and the delete-volume reply held in captured state slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

public class MiniStorageBase$5$1$AjcClosure3
extends AroundClosure {
    public MiniStorageBase$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$5$1.success_aroundBody2((MiniStorageBase$5$1)args[0], (DeleteVolumeOnPrimaryStorageReply)state[1]);
        return null;
    }
}
