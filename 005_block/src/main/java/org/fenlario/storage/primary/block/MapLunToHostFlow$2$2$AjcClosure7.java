/*
 * Around-advice closure for the rollback completion's fail path: run calls fail_aroundBody6 with
 * the completion from its argument array and the ErrorCode in state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MapLunToHostFlow$2$2$AjcClosure7 extends AroundClosure {
    public MapLunToHostFlow$2$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MapLunToHostFlow$2$2.fail_aroundBody6((MapLunToHostFlow$2$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
