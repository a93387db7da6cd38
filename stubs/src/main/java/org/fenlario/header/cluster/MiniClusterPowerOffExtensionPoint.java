/* Stands in for the host server's extension point before the hosts of a mini cluster power off. */
package org.fenlario.header.cluster;

import java.util.List;
import org.fenlario.header.core.NoErrorCompletion;

public interface MiniClusterPowerOffExtensionPoint {
    void beforePowerOffHost(List<String> hostUuids, NoErrorCompletion completion);
}
