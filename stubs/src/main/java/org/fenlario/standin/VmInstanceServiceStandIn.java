/* Stands in for the host server's VM service ("vmInstance"): creates VMs (a record, a root volume
 * from the image and a data volume per data template, placed on the requested host and running;
 * the root volume goes to the primary storage that a MarshalVmOperationFlowExtensionPoint requires
 * before the primary-storage allocation, else to the one the message names;
 * disks given that are not volumes go to the AttachOtherDiskExtensionPoint beans),
 * changes their state by state event, starts and stops them (telling the
 * VmStateChangedExtensionPoint beans of each change; a start runs the VM start and pre-instantiate
 * hooks first, a stop the resource-release hooks), migrates running VMs (through the pre-migration checks
 * and the migrate hooks),
 * lists the data volumes a VM may attach (through the attachable-volume filters), destroys them (then the
 * destroy hooks), attaches ISOs (the root volume's primary storage downloads the ISO to the VM's host,
 * or its last host, and the VM keeps it as a CD-ROM; a running VM's host attaches it after the
 * KVMPreAttachIsoExtensionPoint hooks; a start lists the VM's CD-ROMs); a message class that a
 * VmInstanceBaseExtensionFactory lists goes to that factory's VM object. */
package org.fenlario.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.vm.AttachIsoToVmInstanceMsg;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.CreateVmInstanceReply;
import org.fenlario.header.vm.DestroyVmInstanceMsg;
import org.fenlario.header.vm.VmCdRomVO;
import org.fenlario.header.vm.VmInstanceBaseExtensionFactory;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMPreAttachIsoExtensionPoint;

public class VmInstanceServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ApplicationContext context;
    @Autowired
    private org.fenlario.core.componentloader.PluginRegistry pluginRgty;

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
        } else if (msg instanceof org.fenlario.header.vm.StartVmInstanceMsg) {
            handle((org.fenlario.header.vm.StartVmInstanceMsg) msg);
        } else if (msg instanceof org.fenlario.header.vm.StopVmInstanceMsg) {
            handle((org.fenlario.header.vm.StopVmInstanceMsg) msg);
        } else if (msg instanceof org.fenlario.header.vm.MigrateVmMsg) {
            migrate((org.fenlario.header.vm.MigrateVmMsg) msg);
        } else if (msg instanceof org.fenlario.header.vm.APIGetVmAttachableDataVolumeMsg) {
            attachableVolumes((org.fenlario.header.vm.APIGetVmAttachableDataVolumeMsg) msg);
        } else if (msg instanceof org.fenlario.header.vm.ChangeVmImageMsg) {
            handle((org.fenlario.header.vm.ChangeVmImageMsg) msg);
        } else if (msg instanceof AttachIsoToVmInstanceMsg) {
            attachIso((AttachIsoToVmInstanceMsg) msg);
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
        return Replies.replyIfMissing(bus, msg, vo, "vm", uuid);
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
        String rootStorage = requiredRootStorage(vm, msg.getHostUuid());
        if (rootStorage == null) {
            rootStorage = msg.getPrimaryStorageUuidForRootVolume();
        }
        if (rootStorage != null) {
            root.setPrimaryStorageUuid(rootStorage);
            root = dbf.updateAndRefresh(root);
        }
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
        reply.setInventory(VmInstanceInventory.valueOf(vm));
        attachOtherDisks(vm.getUuid(), msg, reply);
    }

    /** The primary storage that the MarshalVmOperationFlowExtensionPoint hooks require for the root volume
     * of a new VM on its host, just before the primary-storage allocation; null when none does. */
    private String requiredRootStorage(VmInstanceVO vm, String hostUuid) {
        HostVO host = hostUuid == null ? null : dbf.findByUuid(hostUuid, HostVO.class);
        if (host == null) {
            return null;
        }
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(VmInstanceInventory.valueOf(vm));
        spec.setCurrentVmOperation(VmInstanceConstant.VmOperation.NewCreate);
        spec.setDestHost(org.fenlario.header.host.HostInventory.valueOf(host));
        for (org.fenlario.header.vm.MarshalVmOperationFlowExtensionPoint ext : pluginRgty.getExtensionList(org.fenlario.header.vm.MarshalVmOperationFlowExtensionPoint.class)) {
            ext.marshalVmOperationFlow(null, org.fenlario.compute.vm.VmAllocatePrimaryStorageFlow.class.getName(), null, spec);
        }
        return spec.getRequiredPrimaryStorageUuidForRootVolume();
    }

    /** The disks given with a new VM that are not volumes: each AttachOtherDiskExtensionPoint attaches
     * those of its source types in turn; the first failure is the create's error. */
    private void attachOtherDisks(String vmUuid, CreateVmInstanceMsg msg, MessageReply reply) {
        List<java.util.function.Consumer<org.fenlario.header.core.Completion>> steps = new ArrayList<>();
        for (org.fenlario.header.vm.DiskAO disk : msg.getDiskAOs() == null ? new ArrayList<org.fenlario.header.vm.DiskAO>() : msg.getDiskAOs()) {
            for (org.fenlario.header.vm.AttachOtherDiskExtensionPoint ext : pluginRgty.getExtensionList(org.fenlario.header.vm.AttachOtherDiskExtensionPoint.class)) {
                steps.add(c -> ext.attachOtherDiskToVm(disk, vmUuid, c));
            }
        }
        Hooks.inTurn(steps, (step, c) -> step.accept(c), msg, failure -> {
            reply.setError(failure);
            bus.reply(msg, reply);
        });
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
        changeState(vm, stateAfter(msg.getStateEvent()));
        bus.reply(msg, new MessageReply());
    }

    /** Stores the VM's new state and tells the VmStateChangedExtensionPoint beans of a change. */
    private void changeState(VmInstanceVO vm, VmInstanceState state) {
        VmInstanceState oldState = vm.getState();
        vm.setState(state);
        dbf.update(vm);
        if (oldState != state) {
            VmInstanceInventory inv = VmInstanceInventory.valueOf(vm);
            for (org.fenlario.header.vm.VmStateChangedExtensionPoint ext : context.getBeansOfType(org.fenlario.header.vm.VmStateChangedExtensionPoint.class).values()) {
                ext.vmStateChanged(inv, oldState, state);
            }
        }
    }

    /** Starts the VM on the given host (or where it last ran). */
    private void handle(org.fenlario.header.vm.StartVmInstanceMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (replyIfMissing(msg, vm, msg.getVmInstanceUuid())) {
            return;
        }
        if (msg.getHostUuid() != null) {
            vm.setHostUuid(msg.getHostUuid());
        } else if (!allocateHost(vm, msg)) {
            return;
        }
        startHooks(vm, msg, () -> {
            changeState(vm, VmInstanceState.Running);
            bus.reply(msg, new MessageReply());
        });
    }

    private void handle(org.fenlario.header.vm.StopVmInstanceMsg msg) {
        String uuid = msg.getVmInstanceUuid() != null ? msg.getVmInstanceUuid() : msg.getUuid();
        VmInstanceVO vm = dbf.findByUuid(uuid, VmInstanceVO.class);
        if (replyIfMissing(msg, vm, uuid)) {
            return;
        }
        releaseHooks(vm, msg, () -> {
            // a stopped VM is on no host; the host it ran on is its last host
            vm.setLastHostUuid(vm.getHostUuid());
            vm.setHostUuid(null);
            changeState(vm, VmInstanceState.Stopped);
            bus.reply(msg, new MessageReply());
        });
    }

    private void handle(DestroyVmInstanceMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (vm != null) {
            vm.setState(VmInstanceState.Destroyed);
            dbf.update(vm);
            VmInstanceInventory inv = VmInstanceInventory.valueOf(vm);
            pluginRgty.getExtensionList(org.fenlario.header.vm.VmInstanceDestroyExtensionPoint.class).forEach(ext -> ext.afterDestroyVm(inv));
        }
        bus.reply(msg, new MessageReply());
    }

    /** What the VM's start or stop is asked of its resources: the VM, its host and its volumes. */
    private VmInstanceSpec spec(VmInstanceVO vm, VmInstanceConstant.VmOperation operation) {
        VmInstanceSpec spec = new VmInstanceSpec();
        VmInstanceInventory inv = VmInstanceInventory.valueOf(vm);
        spec.setVmInventory(inv);
        spec.setCurrentVmOperation(operation);
        if (vm.getHostUuid() != null) {
            spec.setDestHost(org.fenlario.header.host.HostInventory.valueOf(dbf.findByUuid(vm.getHostUuid(), HostVO.class)));
        }
        List<VolumeInventory> data = new ArrayList<>();
        List<VolumeInventory> caches = new ArrayList<>();
        for (VolumeInventory v : inv.getAllVolumes()) {
            if (VolumeType.Root.toString().equals(v.getType())) {
                spec.setDestRootVolume(v);
            } else if (VolumeType.Cache.toString().equals(v.getType())) {
                caches.add(v);
            } else if (VolumeType.Data.toString().equals(v.getType())) {
                data.add(v);
            }
        }
        spec.setDestDataVolumes(data);
        spec.setDestCacheVolumes(caches);
        return spec;
    }

    /** A VM start: the VmInstanceStartExtensionPoint gates and the PreVmInstantiateResourceExtensionPoint
     * hooks run before the VM counts as running; a refusal or failure is the start's error. */
    private void startHooks(VmInstanceVO vm, Message msg, Runnable started) {
        VmInstanceInventory inv = VmInstanceInventory.valueOf(vm);
        List<org.fenlario.header.vm.VmInstanceStartExtensionPoint> starts = pluginRgty.getExtensionList(org.fenlario.header.vm.VmInstanceStartExtensionPoint.class);
        MessageReply reply = new MessageReply();
        for (org.fenlario.header.vm.VmInstanceStartExtensionPoint ext : starts) {
            String error = ext.preStartVm(inv);
            if (error != null) {
                reply.setError(Platform.operr("%s", error));
                bus.reply(msg, reply);
                return;
            }
        }
        starts.forEach(ext -> ext.beforeStartVm(inv));
        VmInstanceSpec spec = spec(vm, VmInstanceConstant.VmOperation.Start);
        // a VM of the model without a host or a root volume has no resources to instantiate
        List<org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint> pres = spec.getDestHost() == null || spec.getDestRootVolume() == null
                ? new ArrayList<>() : pluginRgty.getExtensionList(org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint.class);
        try {
            for (org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint ext : pres) {
                ext.preBeforeInstantiateVmResource(spec);
            }
        } catch (org.fenlario.header.vm.VmInstantiateResourceException e) {
            reply.setError(Platform.operr("cannot instantiate the resources of vm[uuid:%s]: %s", vm.getUuid(), e.getMessage()));
            starts.forEach(ext -> ext.failedToStartVm(inv, reply.getError()));
            bus.reply(msg, reply);
            return;
        }
        Hooks.inTurn(pres, (ext, c) -> ext.preInstantiateVmResource(spec, c), msg, failure -> {
            reply.setError(failure);
            if (reply.getError() != null) {
                starts.forEach(ext -> ext.failedToStartVm(inv, reply.getError()));
                bus.reply(msg, reply);
                return;
            }
            org.fenlario.header.errorcode.ErrorCode err = pres.isEmpty() ? null : startOnKvm(spec);
            if (err != null) {
                reply.setError(err);
                starts.forEach(ext -> ext.failedToStartVm(inv, err));
                bus.reply(msg, reply);
                return;
            }
            started.run();
            starts.forEach(ext -> ext.afterStartVm(VmInstanceInventory.valueOf(dbf.findByUuid(vm.getUuid(), VmInstanceVO.class))));
        });
    }

    /** A VM stop: its resources are released through the PreVmInstantiateResourceExtensionPoint and
     * VmReleaseResourceExtensionPoint hooks, then the VM counts as stopped; a failure is the stop's error. */
    private void releaseHooks(VmInstanceVO vm, Message msg, Runnable stopped) {
        VmInstanceSpec spec = spec(vm, VmInstanceConstant.VmOperation.Stop);
        List<java.util.function.Consumer<org.fenlario.header.core.Completion>> steps = new ArrayList<>();
        for (org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint ext : pluginRgty.getExtensionList(org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint.class)) {
            steps.add(c -> ext.preReleaseVmResource(spec, c));
        }
        for (org.fenlario.header.vm.VmReleaseResourceExtensionPoint ext : pluginRgty.getExtensionList(org.fenlario.header.vm.VmReleaseResourceExtensionPoint.class)) {
            steps.add(c -> ext.releaseVmResource(spec, c));
        }
        MessageReply reply = new MessageReply();
        Hooks.inTurn(steps, (step, c) -> step.accept(c), msg, failure -> {
            reply.setError(failure);
            if (reply.getError() != null) {
                bus.reply(msg, reply);
                return;
            }
            stopped.run();
        });
    }

    /** The VM's root volume becomes a new copy of the image: it takes the image's size and a new install path. */
    private void handle(org.fenlario.header.vm.ChangeVmImageMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (replyIfMissing(msg, vm, msg.getVmInstanceUuid())) {
            return;
        }
        ImageVO image = dbf.findByUuid(msg.getImageUuid(), ImageVO.class);
        VolumeVO root = dbf.findByUuid(vm.getRootVolumeUuid(), VolumeVO.class);
        MessageReply reply = new MessageReply();
        if (image == null || root == null) {
            reply.setError(Platform.operr("cannot change the image of vm[uuid:%s] to image[uuid:%s]: no such image or root volume", msg.getVmInstanceUuid(), msg.getImageUuid()));
            bus.reply(msg, reply);
            return;
        }
        root.setRootImageUuid(image.getUuid());
        root.setSize(image.getSize());
        if (root.getInstallPath() != null) {
            root.setInstallPath(root.getInstallPath().substring(0, root.getInstallPath().lastIndexOf('/') + 1) + Platform.getUuid() + ".qcow2");
        }
        dbf.update(root);
        vm.setImageUuid(image.getUuid());
        dbf.update(vm);
        bus.reply(msg, reply);
    }

    /** A start without a host: the Enabled and Connected hosts of the VM's cluster (the host it has,
     * then its last host first) pass the HostAllocatorFilterExtensionPoint filters; the VM goes to the first left. False
     * (with the error replied) when none is left; with no such host at all the VM keeps its host. */
    private boolean allocateHost(VmInstanceVO vm, Message msg) {
        List<HostVO> candidates = new ArrayList<>(Q.New(HostVO.class)
                .eq(org.fenlario.header.host.HostAO_.state, org.fenlario.header.host.HostState.Enabled)
                .eq(org.fenlario.header.host.HostAO_.status, org.fenlario.header.host.HostStatus.Connected).list());
        candidates.removeIf(h -> vm.getClusterUuid() != null && !vm.getClusterUuid().equals(h.getClusterUuid()));
        if (candidates.isEmpty()) {
            // no host of the model to choose from: the VM keeps the host it has
            return true;
        }
        candidates.sort(java.util.Comparator.comparing((HostVO h) -> !h.getUuid().equals(vm.getHostUuid()))
                .thenComparing(h -> !h.getUuid().equals(vm.getLastHostUuid()))
                .thenComparing(HostVO::getUuid));
        org.fenlario.header.allocator.HostAllocatorSpec spec = new org.fenlario.header.allocator.HostAllocatorSpec();
        spec.setVmInstance(VmInstanceInventory.valueOf(vm));
        spec.setVmOperation(VmInstanceConstant.VmOperation.Start.toString());
        spec.setHypervisorType(vm.getHypervisorType());
        MessageReply reply = new MessageReply();
        try {
            for (org.fenlario.header.allocator.HostAllocatorFilterExtensionPoint filter : pluginRgty.getExtensionList(org.fenlario.header.allocator.HostAllocatorFilterExtensionPoint.class)) {
                candidates = filter.filterHostCandidates(candidates, spec);
                if (candidates.isEmpty()) {
                    reply.setError(Platform.operr("no host to start vm[uuid:%s] on: %s", vm.getUuid(), filter.filterErrorReason()));
                    break;
                }
            }
        } catch (org.fenlario.header.errorcode.OperationFailureException e) {
            reply.setError(e.getErrorCode());
        }
        if (reply.getError() != null) {
            bus.reply(msg, reply);
            return false;
        }
        vm.setHostUuid(candidates.get(0).getUuid());
        return true;
    }

    /** Migrates a running VM to the given host: the VmPreMigrationExtensionPoint checks may refuse it;
     * the VmInstanceMigrateExtensionPoint hooks run before
     * and after the move; a failure before it leaves the VM where it was. */
    private void migrate(org.fenlario.header.vm.MigrateVmMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (replyIfMissing(msg, vm, msg.getVmInstanceUuid())) {
            return;
        }
        MessageReply reply = new MessageReply();
        if (vm.getState() != VmInstanceState.Running || msg.getHostUuid() == null || msg.getHostUuid().equals(vm.getHostUuid())
                || dbf.findByUuid(msg.getHostUuid(), HostVO.class) == null) {
            reply.setError(Platform.operr("vm[uuid:%s] in state %s on host[uuid:%s] cannot migrate to host[uuid:%s]",
                    vm.getUuid(), vm.getState(), vm.getHostUuid(), msg.getHostUuid()));
            bus.reply(msg, reply);
            return;
        }
        VmInstanceInventory inv = VmInstanceInventory.valueOf(vm);
        String src = vm.getHostUuid();
        String dst = msg.getHostUuid();
        List<org.fenlario.header.vm.VmInstanceMigrateExtensionPoint> exts = pluginRgty.getExtensionList(org.fenlario.header.vm.VmInstanceMigrateExtensionPoint.class);
        Hooks.inTurn(pluginRgty.getExtensionList(org.fenlario.header.vm.VmPreMigrationExtensionPoint.class), (pre, c) ->
                pre.preVmMigration(inv, org.fenlario.header.vm.VmMigrationType.HostMigration, dst, c), msg, failure -> {
            reply.setError(failure);
            if (reply.getError() != null) {
                bus.reply(msg, reply);
            } else {
                migrateWithHooks(msg, reply, inv, exts, vm, src, dst);
            }
        });
    }

    private void migrateWithHooks(org.fenlario.header.vm.MigrateVmMsg msg, MessageReply reply, VmInstanceInventory inv,
                                  List<org.fenlario.header.vm.VmInstanceMigrateExtensionPoint> exts, VmInstanceVO vm, String src, String dst) {
        Hooks.inTurn(exts, (ext, c) -> ext.preMigrateVm(inv, dst, c), msg, failure -> {
            reply.setError(failure);
            if (reply.getError() != null) {
                exts.forEach(ext -> ext.failedToMigrateVm(inv, dst, reply.getError()));
                bus.reply(msg, reply);
                return;
            }
            exts.forEach(ext -> ext.beforeMigrateVm(inv, dst));
            VmInstanceVO moved = dbf.findByUuid(vm.getUuid(), VmInstanceVO.class);
            moved.setHostUuid(dst);
            moved.setLastHostUuid(src);
            VmInstanceInventory after = VmInstanceInventory.valueOf(dbf.updateAndRefresh(moved));
            try {
                exts.forEach(ext -> ext.afterMigrateVm(after, src));
            } catch (org.fenlario.header.errorcode.OperationFailureException e) {
                reply.setError(e.getErrorCode());
            }
            bus.reply(msg, reply);
        });
    }

    /** The KVM host's start command: the KVMStartVmExtensionPoint beans adjust it, then it goes to the agent;
     * the error when one of them refuses. */
    private org.fenlario.header.errorcode.ErrorCode startOnKvm(VmInstanceSpec spec) {
        KVMHostInventory host = KVMHostInventory.valueOf(
                dbf.findByUuid(spec.getDestHost().getUuid(), HostVO.class));
        KVMAgentCommands.StartVmCmd cmd = new KVMAgentCommands.StartVmCmd();
        cmd.setVmInstanceUuid(spec.getVmInventory().getUuid());
        cmd.setRootVolume(org.fenlario.kvm.VolumeTO.valueOf(spec.getDestRootVolume(), host));
        cmd.setDataVolumes(org.fenlario.kvm.VolumeTO.valueOf(spec.getDestDataVolumes(), host));
        cmd.setCacheVolumes(org.fenlario.kvm.VolumeTO.valueOf(spec.getDestCacheVolumes(), host));
        for (VmCdRomVO cd : cdRoms(spec.getVmInventory().getUuid())) {
            KVMAgentCommands.CdRomTO to = new KVMAgentCommands.CdRomTO();
            to.setPath(cd.getIsoInstallPath());
            to.setImageUuid(cd.getIsoUuid());
            to.setDeviceId(cd.getDeviceId());
            cmd.getCdRoms().add(to);
        }
        List<org.fenlario.kvm.KVMStartVmExtensionPoint> exts = pluginRgty.getExtensionList(org.fenlario.kvm.KVMStartVmExtensionPoint.class);
        try {
            exts.forEach(ext -> ext.beforeStartVmOnKvm(host, spec, cmd));
        } catch (org.fenlario.header.errorcode.OperationFailureException e) {
            exts.forEach(ext -> ext.startVmOnKvmFailed(host, spec, e.getErrorCode()));
            return e.getErrorCode();
        }
        AgentStandIn.log(host.getUuid(), "/vm/start", cmd);
        exts.forEach(ext -> ext.startVmOnKvmSuccess(host, spec));
        return null;
    }

    private List<VmCdRomVO> cdRoms(String vmUuid) {
        return dbf.list("select c from VmCdRomVO c where c.vmInstanceUuid = :vm order by c.deviceId", VmCdRomVO.class,
                Collections.singletonMap("vm", vmUuid), -1);
    }

    private void attachIso(AttachIsoToVmInstanceMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        ImageVO iso = dbf.findByUuid(msg.getIsoUuid(), ImageVO.class);
        if (replyIfMissing(msg, vm, msg.getVmInstanceUuid()) || Replies.replyIfMissing(bus, msg, iso, "image", msg.getIsoUuid())) {
            return;
        }
        MessageReply reply = new MessageReply();
        VmInstanceSpec.IsoSpec isoSpec = new VmInstanceSpec.IsoSpec();
        isoSpec.setInventory(ImageInventory.valueOf(iso));
        if (isoSpec.getInventory().getBackupStorageRefs().isEmpty()) {
            reply.setError(Platform.operr("iso[uuid:%s] is on no backup storage", iso.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        isoSpec.setSelectedBackupStorage(isoSpec.getInventory().getBackupStorageRefs().get(0));
        // a stopped VM has the ISO on its last host
        String hostUuid = vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid();
        if (hostUuid == null) {
            reply.setError(Platform.operr("vm[uuid:%s] has neither a host nor a last host to take the iso[uuid:%s]", vm.getUuid(), iso.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        DownloadIsoToPrimaryStorageMsg dmsg = new DownloadIsoToPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(dbf.findByUuid(vm.getRootVolumeUuid(), VolumeVO.class).getPrimaryStorageUuid());
        dmsg.setDestHostUuid(hostUuid);
        dmsg.setIsoSpec(isoSpec);
        bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", dmsg.getPrimaryStorageUuid());
        bus.send(dmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                if (!r.isSuccess()) {
                    reply.setError(r.getError());
                    bus.reply(msg, reply);
                    return;
                }
                VmCdRomVO cd = new VmCdRomVO();
                cd.setUuid(Platform.getUuid());
                cd.setVmInstanceUuid(vm.getUuid());
                cd.setDeviceId(cdRoms(vm.getUuid()).size());
                cd.setIsoUuid(iso.getUuid());
                cd.setIsoInstallPath(((DownloadIsoToPrimaryStorageReply) r).getInstallPath());
                dbf.persist(cd);
                if (vm.getState() == VmInstanceState.Running && vm.getHostUuid() != null) {
                    KVMHostInventory host = KVMHostInventory.valueOf(dbf.findByUuid(vm.getHostUuid(), HostVO.class));
                    KVMAgentCommands.AttachIsoCmd cmd = new KVMAgentCommands.AttachIsoCmd();
                    cmd.vmUuid = vm.getUuid();
                    cmd.iso = new KVMAgentCommands.IsoTO();
                    cmd.iso.setPath(cd.getIsoInstallPath());
                    cmd.iso.setImageUuid(cd.getIsoUuid());
                    cmd.iso.setDeviceId(cd.getDeviceId());
                    pluginRgty.getExtensionList(KVMPreAttachIsoExtensionPoint.class).forEach(ext -> ext.preAttachIsoExtensionPoint(host, cmd));
                    AgentStandIn.log(host.getUuid(), "/vm/iso/attach", cmd);
                }
                bus.reply(msg, reply);
            }
        });
    }

    /** The data volumes a VM may attach: the Ready data volumes attached to no VM that every
     * GetAttachableVolumeExtensionPoint keeps. */
    private void attachableVolumes(org.fenlario.header.vm.APIGetVmAttachableDataVolumeMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (replyIfMissing(msg, vm, msg.getVmInstanceUuid())) {
            return;
        }
        List<VolumeVO> candidates = Q.New(VolumeVO.class).eq(org.fenlario.header.volume.VolumeAO_.type, VolumeType.Data)
                .eq(org.fenlario.header.volume.VolumeAO_.status, org.fenlario.header.volume.VolumeStatus.Ready).list();
        candidates.removeIf(v -> v.getVmInstanceUuid() != null);
        VmInstanceInventory inv = VmInstanceInventory.valueOf(vm);
        for (org.fenlario.header.vm.GetAttachableVolumeExtensionPoint ext : pluginRgty.getExtensionList(org.fenlario.header.vm.GetAttachableVolumeExtensionPoint.class)) {
            candidates = ext.returnAttachableVolumes(inv, candidates);
        }
        org.fenlario.header.vm.APIGetVmAttachableDataVolumeReply reply = new org.fenlario.header.vm.APIGetVmAttachableDataVolumeReply();
        reply.setInventories(new ArrayList<>(VolumeInventory.valueOf(candidates)));
        bus.reply(msg, reply);
    }
}
