/*
 * Around-closure whose run passes the completion in args[0] to
 * SharedBlockGroupPrimaryStorageBase$26.success_aroundBody0, with no value taken from state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$26$AjcClosure1 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$26$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // The cast throws if args[0] is not a $26 instance.
        SharedBlockGroupPrimaryStorageBase$26.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$26) args[0]); return null;
    }
}
