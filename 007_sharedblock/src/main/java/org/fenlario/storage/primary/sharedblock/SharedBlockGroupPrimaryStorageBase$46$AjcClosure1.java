/*
 * Holds captured arguments for an around advice and, when run, calls
 * SharedBlockGroupPrimaryStorageBase$46.success_aroundBody0 with the migration reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$46$AjcClosure1 extends AroundClosure { 

    public SharedBlockGroupPrimaryStorageBase$46$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion is taken from the run arguments and the reply from slot 1 of the stored
        // state; null is returned.
        SharedBlockGroupPrimaryStorageBase$46.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$46) args[0], (MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply) state[1]);
        return null;
    }

}
