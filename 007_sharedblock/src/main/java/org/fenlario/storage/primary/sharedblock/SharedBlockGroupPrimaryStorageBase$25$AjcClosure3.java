/*
 * Around-closure that resumes the $25 success path at success_aroundBody2 with the completion from
 * args[0].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$25$AjcClosure3 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$25$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // Only args[0] is used, because the $25 closures hold no success value.
        SharedBlockGroupPrimaryStorageBase$25.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$25) args[0]); return null;
    }
}
