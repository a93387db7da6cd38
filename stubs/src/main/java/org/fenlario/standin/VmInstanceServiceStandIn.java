/* Stands in for the host server's VM service ("vmInstance"): creates VMs (a record, a root volume
 * from the image and a data volume per data template, placed on the requested host and running),
 * changes their state by state event (telling the VmStateChangedExtensionPoint beans), destroys
 * them; a message class that a VmInstanceBaseExtensionFactory lists goes to that factory's VM
 * object. */
package org.fenlario.standin;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.CreateVmInstanceReply;
import org.fenlario.header.vm.DestroyVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceBaseExtensionFactory;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

public class VmInstanceServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ApplicationContext context;

    @Override
    public String getId() {
        return VmInstanceConstant.SERVICE_ID;
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CreateVmInstanceMsg) {
            handle((CreateVmInstanceMsg) msg);
        } else if (msg instanceof ChangeVmStateMsg) {
            handle((ChangeVmStateMsg) msg);
        } else if (msg instanceof DestroyVmInstanceMsg) {
            handle((DestroyVmInstanceMsg) msg);
        } else if (msg instanceof VmInstanceMessage && factoryFor(msg) != null) {
            VmInstanceVO vo = dbf.findByUuid(((VmInstanceMessage) msg).getVmInstanceUuid(), VmInstanceVO.class);
            if (replyIfMissing(msg, vo, ((VmInstanceMessage) msg).getVmInstanceUuid())) {
                return;
            }
            factoryFor(msg).getVmInstance(vo).handleMessage(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private VmInstanceBaseExtensionFactory factoryFor(Message msg) {
        for (VmInstanceBaseExtensionFactory f : context.getBeansOfType(VmInstanceBaseExtensionFactory.class).values()) {
            if (f.getMessageClasses().stream().anyMatch(c -> c.isInstance(msg))) {
                return f;
            }
        }
        return null;
    }

    private boolean replyIfMissing(Message msg, Object vo, String uuid) {
        if (vo != null) {
            return false;
        }
        MessageReply reply = new MessageReply();
        reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "vm[uuid:%s] not found", uuid));
        bus.reply(msg, reply);
        return true;
    }

    private VolumeVO volume(String vmUuid, ImageVO image, VolumeType type, int deviceId) {
        VolumeVO vol = new VolumeVO();
        vol.setUuid(Platform.getUuid());
        vol.setName(String.format("%s-of-%s", type, vmUuid));
        vol.setVmInstanceUuid(vmUuid);
        vol.setType(type);
        vol.setDeviceId(deviceId);
        vol.setSize(image.getSize());
        vol.setRootImageUuid(image.getUuid());
        vol.setFormat(image.getFormat());
        vol.setInstallPath(String.format("/var/lib/vm/%s/%s.%s", vmUuid, vol.getUuid(), image.getFormat()));
        return dbf.persist(vol);
    }

    private void handle(CreateVmInstanceMsg msg) {
        ImageVO image = msg.getImageUuid() == null ? null : dbf.findByUuid(msg.getImageUuid(), ImageVO.class);
        if (image == null) {
            MessageReply reply = new MessageReply();
            reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "image[uuid:%s] not found", msg.getImageUuid()));
            bus.reply(msg, reply);
            return;
        }
        VmInstanceVO vm = new VmInstanceVO();
        vm.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vm.setName(msg.getName());
        vm.setDescription(msg.getDescription());
        vm.setZoneUuid(msg.getZoneUuid());
        vm.setClusterUuid(msg.getClusterUuid());
        vm.setHostUuid(msg.getHostUuid());
        vm.setLastHostUuid(msg.getHostUuid());
        vm.setImageUuid(image.getUuid());
        vm.setPlatform(image.getPlatform());
        if (msg.getCpuNum() != null) {
            vm.setCpuNum(msg.getCpuNum());
        }
        if (msg.getMemorySize() != null) {
            vm.setMemorySize(msg.getMemorySize());
        }
        vm.setState(VmInstanceState.Running);
        VolumeVO root = volume(vm.getUuid(), image, VolumeType.Root, 0);
        vm.setRootVolumeUuid(root.getUuid());
        vm = dbf.persist(vm);
        int deviceId = 1;
        if (msg.getDataVolumeTemplateUuids() != null) {
            for (String templateUuid : msg.getDataVolumeTemplateUuids()) {
                ImageVO template = dbf.findByUuid(templateUuid, ImageVO.class);
                if (template != null) {
                    volume(vm.getUuid(), template, VolumeType.Data, deviceId++);
                }
            }
        }
        CreateVmInstanceReply reply = new CreateVmInstanceReply();
        reply.setInventory(inventory(vm));
        bus.reply(msg, reply);
    }

    private VmInstanceInventory inventory(VmInstanceVO vm) {
        VmInstanceInventory inv = VmInstanceInventory.valueOf(vm);
        List<VolumeVO> vols = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vm.getUuid()).list();
        inv.setAllVolumes(new ArrayList<>(VolumeInventory.valueOf(vols)));
        return inv;
    }

    /** The state a state event moves a VM to. */
    private static VmInstanceState stateAfter(String event) {
        switch (event) {
            case "running":
                return VmInstanceState.Running;
            case "stopped":
                return VmInstanceState.Stopped;
            case "volumeRecovering":
                return VmInstanceState.VolumeRecovering;
            case "volumeRecovered":
                return VmInstanceState.Stopped;
            default:
                return VmInstanceState.Unknown;
        }
    }

    private void handle(ChangeVmStateMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (replyIfMissing(msg, vm, msg.getVmInstanceUuid())) {
            return;
        }
        VmInstanceState oldState = vm.getState();
        vm.setState(stateAfter(msg.getStateEvent()));
        dbf.update(vm);
        // the host tells the VmStateChangedExtensionPoint beans of a change
        if (oldState != vm.getState()) {
            VmInstanceInventory inv = VmInstanceInventory.valueOf(vm);
            for (org.fenlario.header.vm.VmStateChangedExtensionPoint ext : context.getBeansOfType(org.fenlario.header.vm.VmStateChangedExtensionPoint.class).values()) {
                ext.vmStateChanged(inv, oldState, vm.getState());
            }
        }
        bus.reply(msg, new MessageReply());
    }

    private void handle(DestroyVmInstanceMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (vm != null) {
            vm.setState(VmInstanceState.Destroyed);
            dbf.update(vm);
        }
        bus.reply(msg, new MessageReply());
    }
}
