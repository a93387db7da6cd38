/*
 * Around-closure for the innermost failure step: run calls fail_aroundBody4 with the completion
 * from args[0] and the ErrorCode from state[1], the slot filled by fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$131$2$AjcClosure5 extends AroundClosure { 
    public SharedBlockKvmBackend$131$2$AjcClosure5(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$131$2.fail_aroundBody4((SharedBlockKvmBackend$131$2) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]); 
        return null;
    } 
}
