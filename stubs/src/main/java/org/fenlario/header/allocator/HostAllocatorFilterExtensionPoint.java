/* Stands in for the host server's extension point that filters host candidates of an allocation. */
package org.fenlario.header.allocator;

import java.util.List;
import org.fenlario.header.host.HostVO;

public interface HostAllocatorFilterExtensionPoint {
    List<HostVO> filterHostCandidates(List<HostVO> candidates, HostAllocatorSpec spec);
    String filterErrorReason();
}
