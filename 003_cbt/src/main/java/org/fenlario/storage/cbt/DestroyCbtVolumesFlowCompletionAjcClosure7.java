/*
 * The outer failure closure: it takes the completion from the first run argument and the error
 * code from index 1 of its stored array, then calls failGuarded.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DestroyCbtVolumesFlowCompletionAjcClosure7 extends AroundClosure { 

    public DestroyCbtVolumesFlowCompletionAjcClosure7(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state;
        DestroyCbtVolumesFlowCompletion.failGuarded((DestroyCbtVolumesFlowCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
