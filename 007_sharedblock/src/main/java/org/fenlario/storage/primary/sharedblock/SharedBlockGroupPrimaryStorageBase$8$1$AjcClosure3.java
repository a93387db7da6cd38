/*
 * Success closure given to AsyncBackupAspect's around advice; run calls success_aroundBody2, which
 * adds the single-call advice layer around closure 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Null is returned because the wrapped method returns nothing.
        SharedBlockGroupPrimaryStorageBase$8$1.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$8$1) args[0], (InstantiateVolumeOnPrimaryStorageReply) state[1]);
        return null;
    }
}
