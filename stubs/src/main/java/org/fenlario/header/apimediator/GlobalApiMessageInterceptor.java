/* Stands in for the host server's global API interceptor contract: it names the messages it checks. */
package org.fenlario.header.apimediator;

import java.util.List;

public interface GlobalApiMessageInterceptor extends ApiMessageInterceptor {
    enum InterceptorPosition {
        FRONT,
        SYSTEM,
        DEFAULT,
        END
    }

    List<Class> getMessageClassToIntercept();

    InterceptorPosition getPosition();
}
