/* Stands in for the host server's HasThreadContextAspect: a plain class with the members that the woven files call.
 * Around members run the woven body; before/after members have nothing to do here. */
package org.fenlario.header;

public class HasThreadContextAspect {
    private static final HasThreadContextAspect INSTANCE = new HasThreadContextAspect();

    public static HasThreadContextAspect aspectOf() {
        return INSTANCE;
    }

    public void ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(Object target) {
    }

    /** Gives an object the current thread's context: the stand-in keeps no thread context. */
    public static void setThreadContext(Object target) {
    }

    /* Field initializers of the thread context fields the aspect gives HasThreadContext objects:
     * each starts empty. */
    public static void ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Object target) {
        org.fenlario.standin.AgentStandIn.setField(target, "threadContext", new java.util.HashMap<String, String>());
    }

    public static void ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(Object target) {
        org.fenlario.standin.AgentStandIn.setField(target, "threadContextStack", new java.util.ArrayList<String>());
    }

    public static void ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Object target) {
        org.fenlario.standin.AgentStandIn.setField(target, "taskContext", new java.util.HashMap<Object, Object>());
    }
}
