/*
 * Request pairing a host uuid and a VM uuid with a list of VolumeTO objects, a recovery bandwidth
 * and a long-job uuid. Besides NeedReplyMessage it implements VmInstanceMessage.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;

import org.fenlario.kvm.VolumeTO;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceMessage;

public class RecoverVmVolumesMsg extends NeedReplyMessage implements VmInstanceMessage {

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    /**
     * Primitive long, so an unset bandwidth reads 0; the class fixes no unit.
     */
    private long recoverBandwidth;

    public long getRecoverBandwidth() {
        return recoverBandwidth;
    }

    public void setRecoverBandwidth(long recoverBandwidth) {
        this.recoverBandwidth = recoverBandwidth;
    }

    /**
     * Null until set. The getter returns the stored list, so changes made through it change the
     * message.
     */
    private List<VolumeTO> volumes;

    public List<VolumeTO> getVolumes() {
        return volumes;
    }

    public void setVolumes(List<VolumeTO> volumes) {
        this.volumes = volumes;
    }

    private String longJobUuid;

    public String getLongJobUuid() {
        return longJobUuid;
    }

    public void setLongJobUuid(String longJobUuid) {
        this.longJobUuid = longJobUuid;
    }
}
