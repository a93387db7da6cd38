/*
 * Around-advice closure that resumes $37's done-handler body, with the handler taken from the call
 * arguments and the flow data map taken from slot 1 of its saved state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$37$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$37$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        Map data = (Map) state[1];
        SharedBlockGroupPrimaryStorageBase$37.handle_aroundBody0((SharedBlockGroupPrimaryStorageBase$37) args[0], data);
        return null;
    }
}
