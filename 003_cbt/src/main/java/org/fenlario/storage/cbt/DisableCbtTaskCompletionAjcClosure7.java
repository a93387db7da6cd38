/*
 * The outer failure closure: it takes the completion from the first run argument and the error
 * code from index 1 of its stored array, then calls failGuarded.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DisableCbtTaskCompletionAjcClosure7 extends AroundClosure { 

    public DisableCbtTaskCompletionAjcClosure7(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state;
        DisableCbtTaskCompletion.failGuarded((DisableCbtTaskCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
