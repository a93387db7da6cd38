/*
 * Around closure for the innermost success step of the temporary-volume completion. run takes the
 * completion from its argument array's first element and the reply from captured state slot 1,
 * calls success_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$32$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$32$AjcClosure1(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$32.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$32) args[0], (CreateTemporaryVolumeFromSnapshotReply) state[1]);
        return null;
    }
}
