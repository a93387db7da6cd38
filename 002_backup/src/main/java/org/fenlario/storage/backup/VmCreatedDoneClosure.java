/*
 * Closure that the async-backup aspect proceeds into when the flow succeeds; run calls handleBody
 * on the handler with the data map from slot 1.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VmCreatedDoneClosure extends AroundClosure {
    
    public VmCreatedDoneClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmCreatedDoneHandler handler = (VmCreatedDoneHandler)args[0];
        Map data = (Map)state[1];
        {
            handler.handleBody(data);
        }
        return null;
    }

}
