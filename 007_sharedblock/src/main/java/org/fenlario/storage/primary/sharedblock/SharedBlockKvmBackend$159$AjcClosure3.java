/*
 * Closure whose run calls lambda$1_aroundBody2 with values stored at construction: the
 * SharedBlockKvmBackend$159 instance, a FlowRollback, a String, a WhileCompletion and the
 * JoinPoint, in slots 0 to 4. The array passed to run is not used.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowRollback;

public class SharedBlockKvmBackend$159$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$159$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$159.lambda$1_aroundBody2((SharedBlockKvmBackend$159) state[0], (FlowRollback) state[1], (String) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
