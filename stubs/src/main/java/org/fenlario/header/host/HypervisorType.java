/* Stands in for the host server's hypervisor type: a registered name. */
package org.fenlario.header.host;

import java.util.HashMap;
import java.util.Map;

public class HypervisorType {
    private static final Map<String, HypervisorType> types = new HashMap<>();
    private final String typeName;
    public HypervisorType(String typeName) {
    this.typeName = typeName;
    types.put(typeName, this);
    }
    public static synchronized HypervisorType valueOf(String typeName) {
    HypervisorType t = types.get(typeName);
    return t != null ? t : new HypervisorType(typeName);
    }
    @Override
    public String toString() {
    return typeName;
    }
}
