/*
 * The outer run closure: when the backup advice proceeds, it calls runGuarded with the task from
 * the first run argument and the chain from index 1 of its stored array.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DisableCbtTaskChainTaskAjcClosure3 extends AroundClosure { 

    public DisableCbtTaskChainTaskAjcClosure3(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state;
        DisableCbtTaskChainTask.runGuarded((DisableCbtTaskChainTask) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
