/* Part of the host stand-in's aspects: runs the woven body that an around member wraps. */
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

public final class Proceed {
    private Proceed() {
    }

    public static Object run(AroundClosure closure) {
        try {
            return closure.run(closure.getState());
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
