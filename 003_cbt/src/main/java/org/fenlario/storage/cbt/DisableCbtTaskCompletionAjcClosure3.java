/*
 * The outer success closure: when the backup advice proceeds, it passes the completion from the
 * first run argument to successGuarded.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class DisableCbtTaskCompletionAjcClosure3 extends AroundClosure { 

    public DisableCbtTaskCompletionAjcClosure3(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        DisableCbtTaskCompletion.successGuarded((DisableCbtTaskCompletion) args[0]);
        return null;
    }
}
