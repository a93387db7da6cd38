/*
 * The inner run closure: when the log-safe advice proceeds, it calls runBody with the task from
 * the first run argument and the chain from index 1 of its stored array.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DisableCbtTaskChainTaskAjcClosure1 extends AroundClosure { 

    public DisableCbtTaskChainTaskAjcClosure1(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state;
        DisableCbtTaskChainTask.runBody((DisableCbtTaskChainTask) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
