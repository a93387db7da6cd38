/* Stands in for the host server's ExceptionSafeAspect: a plain class with the members that the woven files call.
 * Around members run the woven body; before/after members have nothing to do here. */
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ExceptionSafeAspect {
    private static final CLogger logger = Utils.getLogger(ExceptionSafeAspect.class);
    private static final ExceptionSafeAspect INSTANCE = new ExceptionSafeAspect();

    public static ExceptionSafeAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(AroundClosure closure) {
        try {
            return Proceed.run(closure);
        } catch (RuntimeException e) {
            logger.warn("an exception-safe call threw", e);
            return null;
        }
    }
}
