/*
 * Lets AspectJ around advice proceed into the handler body for
 * RevertVolumeFromSnapshotOnPrimaryStorageMsg.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure9 extends AroundClosure { 
    public MiniStorageBase$AjcClosure9(Object[] args) {
        super(args);
    }

    /**
     * The args parameter goes unread, and the call takes all its arguments from the state captured
     * at construction.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase.handle_aroundBody8((MiniStorageBase)state[0],(org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg) state[1],(org.aspectj.lang.JoinPoint) state[2]);return null;
    }
}
