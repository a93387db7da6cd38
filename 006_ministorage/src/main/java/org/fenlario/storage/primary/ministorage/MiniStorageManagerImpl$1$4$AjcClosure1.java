/*
 * Around-advice closure for the flush-cache helper of MiniStorageManagerImpl$1$4: when
 * AsyncSafeAspect proceeds, it calls flushCacheBody with the seven values saved in state, in this
 * order: flow, host uuids, results, error list, storage, completion and join point.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MiniStorageManagerImpl$1$4$AjcClosure1 extends AroundClosure {

    public MiniStorageManagerImpl$1$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageManagerImpl$1$4.flushCacheBody(
                (MiniStorageManagerImpl$1$4) state[0],
                (List) state[1],
                (Map) state[2],
                (ErrorCodeList) state[3],
                (MiniStorageInventory) state[4],
                (WhileCompletion) state[5],
                (JoinPoint) state[6]);
        return null;
    }
}
