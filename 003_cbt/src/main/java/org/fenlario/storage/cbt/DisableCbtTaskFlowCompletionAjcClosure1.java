/*
 * The innermost success closure: when the single-call advice proceeds, it calls successBody with
 * the completion from the first run argument.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class DisableCbtTaskFlowCompletionAjcClosure1 extends AroundClosure { 

    public DisableCbtTaskFlowCompletionAjcClosure1(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        DisableCbtTaskFlowCompletion.successBody((DisableCbtTaskFlowCompletion) args[0]);
        return null;
    }
}
