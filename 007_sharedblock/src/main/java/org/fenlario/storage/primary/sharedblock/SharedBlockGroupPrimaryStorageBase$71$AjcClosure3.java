/*
 * Closure given to AsyncBackupAspect's around advice on success; run calls success_aroundBody2,
 * which wraps closure 1 in the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$71$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$71$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null since the wrapped method is void.
        SharedBlockGroupPrimaryStorageBase$71.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$71) args[0], (RebaseVolumeBackingFileOnPrimaryStorageReply) state[1]);
        return null;
    }
}
