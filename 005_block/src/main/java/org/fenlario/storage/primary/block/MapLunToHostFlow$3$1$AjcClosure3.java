/*
 * Around-advice closure whose run calls success_aroundBody2, the inner wrapper layer, with the
 * completion from its arguments and the lun from state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class MapLunToHostFlow$3$1$AjcClosure3 extends AroundClosure {
    public MapLunToHostFlow$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MapLunToHostFlow$3$1.success_aroundBody2((MapLunToHostFlow$3$1) args[0], (BlockScsiLunVO) state[1]);
        return null;
    }
}
