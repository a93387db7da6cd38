/*
 * Around-advice closure through which AsyncSafeAspect proceeds to
 * InitMiniStorageFlow.initMiniStorage_aroundBody0. Unlike the other closures here, it reads
 * everything, the target included, from its captured state. The six slots hold the target, the
 * four arguments and the join point, in the order initMiniStorage filled them.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.kvm.KVMHostConnectedContext;

public class InitMiniStorageFlowAjcClosure1 extends AroundClosure {
    public InitMiniStorageFlowAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        InitMiniStorageFlow.initMiniStorage_aroundBody0((InitMiniStorageFlow)state[0], (KVMHostConnectedContext)state[1], (ErrorCodeList)state[2], (MiniStorageInventory)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
