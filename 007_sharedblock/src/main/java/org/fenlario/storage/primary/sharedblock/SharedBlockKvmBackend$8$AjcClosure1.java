/*
 * Closure that the async-safe advice runs to do the real check for one cluster. It unpacks the
 * instance, group uuid, disk uuid, error list, cluster ref, WhileCompletion and join point from
 * its captured state, in the order checkClusterRef packed them. It then calls
 * checkClusterRef_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;

public class SharedBlockKvmBackend$8$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$8.checkClusterRef_aroundBody0((SharedBlockKvmBackend$8) state[0], (String) state[1], (String) state[2], (ErrorCodeList) state[3], (PrimaryStorageClusterRefVO) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
