/*
 * Connects CDP to VM handling. For each VmInstanceVO it builds a CdpVmInstanceBase, and it
 * declares RecoverVmVolumesMsg as the only message class this extension adds.
 */
package org.fenlario.storage.cdp;

import java.util.Collections;
import java.util.List;

import org.fenlario.header.storage.cdp.RecoverVmVolumesMsg;
import org.fenlario.header.vm.VmInstance;
import org.fenlario.header.vm.VmInstanceBaseExtensionFactory;
import org.fenlario.header.vm.VmInstanceVO;

public class CdpVmInstanceBaseExtensionFactory implements VmInstanceBaseExtensionFactory {
    @Override
    public VmInstance getVmInstance(VmInstanceVO vo) {
        return new CdpVmInstanceBase(vo);
    }

    @Override
    public List<Class> getMessageClasses() {
        return Collections.singletonList(RecoverVmVolumesMsg.class);
    }
}
