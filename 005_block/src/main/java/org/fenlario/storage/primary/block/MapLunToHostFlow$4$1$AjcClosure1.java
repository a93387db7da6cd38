/*
 * Around-advice closure whose run calls success_aroundBody0 with the completion taken from its
 * argument array; no other value is passed.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class MapLunToHostFlow$4$1$AjcClosure1 extends AroundClosure {
    public MapLunToHostFlow$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MapLunToHostFlow$4$1.success_aroundBody0((MapLunToHostFlow$4$1) args[0]);
        return null;
    }
}
