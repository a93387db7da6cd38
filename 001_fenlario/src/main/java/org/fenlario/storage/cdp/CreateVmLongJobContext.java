package org.fenlario.storage.cdp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.image.ImageVO;
import org.fenlario.header.vm.VmInstanceInventory;

/**
 * Progress of a create-VM-from-CDP long job, saved with the job so a resumed run continues: the
 * dummy templates made for the root and data volumes (by volume uuid), the new VM, and whether its
 * volumes were recovered.
 */
public class CreateVmLongJobContext {
    private Map<String, ImageVO> rootTemplates = new HashMap<>();
    private Map<String, ImageVO> dataTemplates = new HashMap<>();
    private VmInstanceInventory vmInv;
    private List<String> allVolumeUuids = new ArrayList<>();
    private boolean recovered;

    public Map<String, ImageVO> getRootTemplates() {
        return rootTemplates;
    }

    public Map<String, ImageVO> getDataTemplates() {
        return dataTemplates;
    }

    public VmInstanceInventory getVmInv() {
        return vmInv;
    }

    public void setVmInv(VmInstanceInventory vmInv) {
        this.vmInv = vmInv;
    }

    public List<String> getAllVolumeUuids() {
        return allVolumeUuids;
    }

    public boolean isRecovered() {
        return recovered;
    }

    public void setRecovered(boolean recovered) {
        this.recovered = recovered;
    }
}
