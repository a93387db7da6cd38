/*
 * Around closure for the body of a lambda in the enclosing completion. Unlike the reply closures,
 * it reads all five values from captured state (the owner, the delete-image-cache message, a host,
 * the while completion and the join point) and calls lambda$0_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$35$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$35$AjcClosure1(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$35.lambda$0_aroundBody0((SharedBlockGroupPrimaryStorageBase$35)state[0], (DeleteImageCacheOnPrimaryStorageMsg)state[1], (HostInventory)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
