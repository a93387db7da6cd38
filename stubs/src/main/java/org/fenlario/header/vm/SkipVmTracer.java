/* Stands in for the host server's annotation that keeps a VM message out of the VM state tracer. */
package org.fenlario.header.vm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SkipVmTracer {
    Class<?> replyClass();
}
