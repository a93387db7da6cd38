/*
 * Lets the ExceptionSafe around advice proceed into the tracker task's run body, with the task
 * itself held in state slot 0.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpLongJobTracker$1$AjcClosure1 extends AroundClosure {
    public CdpLongJobTracker$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpLongJobTracker$1.run_aroundBody0(((CdpLongJobTracker$1) state[0]));
        return null;
    }
}
