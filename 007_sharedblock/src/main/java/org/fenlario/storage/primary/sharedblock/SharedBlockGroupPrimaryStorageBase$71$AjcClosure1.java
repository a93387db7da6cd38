/*
 * Innermost success closure for SharedBlockGroupPrimaryStorageBase$71: run calls
 * success_aroundBody0, which forwards the rebase reply on the bus.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$71$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$71$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback is read from run's args, while the reply comes from the state captured at
        // construction.
        SharedBlockGroupPrimaryStorageBase$71.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$71) args[0], (RebaseVolumeBackingFileOnPrimaryStorageReply) state[1]);
        return null;
    }
}
