/*
 * The outer success closure: when the backup advice proceeds, it passes the completion from the
 * first run argument to successGuarded.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class DisableCbtTaskFlowCompletionAjcClosure3 extends AroundClosure { 

    public DisableCbtTaskFlowCompletionAjcClosure3(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        DisableCbtTaskFlowCompletion.successGuarded((DisableCbtTaskFlowCompletion) args[0]);
        return null;
    }
}
