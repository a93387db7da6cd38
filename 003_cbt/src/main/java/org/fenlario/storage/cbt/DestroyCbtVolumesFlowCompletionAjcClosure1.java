/*
 * The innermost success closure: when the single-call advice proceeds, it calls successBody with
 * the completion from the first run argument.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class DestroyCbtVolumesFlowCompletionAjcClosure1 extends AroundClosure { 

    public DestroyCbtVolumesFlowCompletionAjcClosure1(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        DestroyCbtVolumesFlowCompletion.successBody((DestroyCbtVolumesFlowCompletion) args[0]);
        return null;
    }
}
