/*
 * The outer success closure: when the backup advice proceeds, it passes the completion from the
 * first run argument to successGuarded.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class DestroyCbtVolumesFlowCompletionAjcClosure3 extends AroundClosure { 

    public DestroyCbtVolumesFlowCompletionAjcClosure3(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        DestroyCbtVolumesFlowCompletion.successGuarded((DestroyCbtVolumesFlowCompletion) args[0]);
        return null;
    }
}
