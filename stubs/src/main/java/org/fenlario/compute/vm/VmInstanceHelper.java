/* Stands in for the host server's checks of a create-VM request: without an instance offering the
 * request must give both the CPU number and the memory size. */
package org.fenlario.compute.vm;

import java.lang.reflect.Method;

import org.fenlario.header.apimediator.ApiMessageInterceptionException;

import static org.fenlario.core.Platform.argerr;

public class VmInstanceHelper {
    private static Object get(Object msg, String getter) {
        try {
            Method m = msg.getClass().getMethod(getter);
            return m.invoke(msg);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public void validate(Object msg) {
        if (get(msg, "getInstanceOfferingUuid") != null) {
            return;
        }
        if (get(msg, "getCpuNum") == null || get(msg, "getMemorySize") == null) {
            throw new ApiMessageInterceptionException(argerr("cpuNum and memorySize are required when no instance offering is given"));
        }
    }
}
