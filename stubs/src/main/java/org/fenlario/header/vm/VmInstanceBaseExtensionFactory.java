/* Stands in for the host server's extension that gives its own VM object for the message classes it
 * lists. */
package org.fenlario.header.vm;

import java.util.List;

public interface VmInstanceBaseExtensionFactory {
    VmInstance getVmInstance(VmInstanceVO vo);

    List<Class> getMessageClasses();
}
