/*
 * Around-advice closure whose run calls handle_aroundBody0 with the MapLunToHostFlow$5 from its
 * argument array and the Map held in state[1].
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MapLunToHostFlow$5$AjcClosure1 extends AroundClosure {
    public MapLunToHostFlow$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MapLunToHostFlow$5.handle_aroundBody0((MapLunToHostFlow$5) args[0], (Map) state[1]);
        return null;
    }
}
