/*
 * Runs CDP operations on an image-store backup storage through its agent's HTTP API. Each
 * operation builds a command object, posts it as JSON to a path under the storage's agent URL, and
 * hands the asynchronous answer to a Completion or ReturnValueCompletion. buildUrl reads the
 * storage's hostname from the database for every request, so outside unit tests a storage without
 * a hostname fails before anything is sent. Some answers are parsed from the response cookie by
 * ResponseRspWrapper, and recovery points are grouped by volume id before they are returned.
 * Higher-level methods chain these calls, and a second set of overloads wraps them so that results
 * and errors reach a CloudBusCallBack as MessageReply objects.
 */
package org.fenlario.storage.cdp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.util.UriComponentsBuilder;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.MergeDataOnBackupStorageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.storage.cdp.CdpPolicyEO;
import org.fenlario.header.storage.cdp.MountInfo;
import org.fenlario.header.storage.cdp.RecoveryPoint;
import org.fenlario.header.storage.cdp.RecoveryPointDetails;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.backup.VolumeMetaDataMaker;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageGlobalProperty;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO_;
import org.fenlario.storage.backup.imagestore.ImageStoreSystemTags;
import org.fenlario.storage.cdp.CdpBackupServerCommands.*;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

/**
 * Holds no mutable state besides the two injected facades, and every call builds its own command
 * object, so concurrent calls for different VMs share nothing here.
 */
public class CdpBackupStorageImpl implements CdpBackupStorage {
    /**
     * Used for two warnings only: the skipped hostname lookup in deleteCdpData and each unprotect
     * failure that a forced deleteProtectedRps tolerates.
     */
    private static final CLogger logger = Utils.getLogger(CdpBackupStorageImpl.class);

    /**
     * Every agent command in this class goes out through asyncJsonPost on this facade.
     */
    @Autowired
    private RESTFacade restf;

    /**
     * Loads the CDP policy in runCdp and reloads the backup storage row after a merge.
     */
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Asks the agent to tear down the VM's CDP setup. The response content is not inspected;
     * reaching the success handler is enough to complete.
     */
    @Override
    public void destroyCdp(String vmUuid, String backupStorageUuid, Completion completion) {
        String url = buildUrl(backupStorageUuid, "/cdp/destroycdp");

        DestroyCdpCmd cmd = new DestroyCdpCmd();
        cmd.vmUuid = vmUuid;
        // The class returned by getReturnClass matches the generic type that the success handler
        // receives, here the plain wrapper type that most commands use.
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Removes the VM's CDP data from the backup storage. A storage without a recorded hostname
     * counts as done, so cleanup can continue even after the storage row has lost its address.
     */
    @Override
    public void deleteCdpData(String vmUuid, String backupStorageUuid, Completion completion) {
        // This check must come before buildUrl, because buildUrl throws when the hostname is
        // missing instead of reporting through the completion.
        String hostname = getCdpServerHostname(backupStorageUuid);
        if (hostname == null) {
            logger.warn(String.format("hostname not found for backup storage[uuid: %s], skip this step.", backupStorageUuid));
            completion.success();
            return;
        }

        String url = buildUrl(backupStorageUuid, "/cdp/removestorage");

        RmCdpDataCmd cmd = new RmCdpDataCmd();
        cmd.vmUuid = vmUuid;
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Tells the agent to drop the listed volumes from the VM's export. Each entry carries the
     * volume uuid and its size, as the add command does, but without metadata.
     */
    @Override
    public void deleteVolumesFromBackupServer(List<String> volumeUuids, String vmUuid, String backupStorageUuid, Completion completion) {
        DeleteVolumesFromNbdServerCmd cmd = new DeleteVolumesFromNbdServerCmd();
        cmd.vmUuid = vmUuid;
        // The size lookup runs once per uuid while the list is mapped. An empty uuid list still
        // posts a command, with an empty volumes list.
        cmd.volumes = volumeUuids.stream().map(item -> {
            CdpVolumesProperty property = new CdpVolumesProperty();
            long volumeSize = getVolumeSizeByVolumeUuid(item);
            property.setUuid(item);
            property.setSize(volumeSize);
            return property;
        }).collect(Collectors.toList());

        String url = buildUrl(backupStorageUuid, "/cdp/delvolumes");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Registers the volumes with the agent so it can act as their mirror target. The agent's
     * device list, export list and mirror modes are returned in a CdpVolumeMap, and
     * prepareVmInstance calls this only after prepareCdp succeeds.
     */
    @Override
    public void prepareVolumesMirrorTarget(List<String> volumeUuids, String vmUuid, String backupStorageUuid, ReturnValueCompletion<CdpVolumeMap> completion) {
        AddVolumesToStartNbdServerCmd cmd = new AddVolumesToStartNbdServerCmd();
        cmd.vmUuid = vmUuid;
        cmd.volumes = volumeUuids.stream().map(item -> {
            CdpVolumesProperty property = new CdpVolumesProperty();
            long volumeSize = getVolumeSizeByVolumeUuid(item);
            property.setUuid(item);
            property.setSize(volumeSize);
            // The metadata string is UTF-8 encoded and then Base64 encoded so it travels as plain
            // JSON text; for example, the text "abc" would be sent as "YWJj".
            property.setMetadata(Base64.getEncoder().encodeToString(VolumeMetaDataMaker.generateDataVolumeMetadata(item).getBytes(StandardCharsets.UTF_8)));
            return property;
        }).collect(Collectors.toList());

        String url = buildUrl(backupStorageUuid, "/cdp/addvolumes");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<AddVolumesToStartNbdServerRsp>(completion) {
            @Override
            public void success(AddVolumesToStartNbdServerRsp returnValue) {
                // The storage uuid comes from the caller, not the response, so the map records
                // where the targets live. The task uuid is left unset here and is filled in by
                // prepareVmInstance.
                CdpVolumeMap map = new CdpVolumeMap();
                map.setTargetDeviceList(returnValue.deviceList);
                map.setTargetExportList(returnValue.exportList);
                map.setBackupStorageUuid(backupStorageUuid);
                map.setMirrorModes(returnValue.mirrorModes);
                completion.success(map);
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<AddVolumesToStartNbdServerRsp> getReturnClass() {
                return AddVolumesToStartNbdServerRsp.class;
            }
        });
    }

    /**
     * Reverses exportRp for one recovery point group of the VM; both calls address the group by
     * its numeric id.
     */
    @Override
    public void unexportRp(String vmUuid, long groupId, String backupStorageUuid, Completion completion) {
        RecoveryPointCmd cmd = new RecoveryPointCmd();
        cmd.vmUuid = vmUuid;
        cmd.grpId = groupId;

        String url = buildUrl(backupStorageUuid, "/cdp/unexportrp");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Exports one recovery point group and returns the agent's per-volume backup info.
     * exportRevertRp later turns the keys of that map into numeric volume ids.
     */
    @Override
    public void exportRp(String vmUuid, long groupId, String backupStorageUuid, ReturnValueCompletion<Map<String, CdpBackupInfo>> completion) {
        RecoveryPointCmd cmd = new RecoveryPointCmd();
        cmd.vmUuid = vmUuid;
        cmd.grpId = groupId;

        String url = buildUrl(backupStorageUuid, "/cdp/exportrp");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                // A null error code marks a successful agent answer; otherwise the agent's error
                // text is passed on to the parser with the cookie.
                String errorCode = returnValue.success ? null : returnValue.error;
                List<Map<String, CdpBackupInfo>> backupInfoList = ResponseRspWrapper.parseRsp(Map.class, returnValue.cookie, groupId, backupStorageUuid, errorCode);
                // Only the first parsed map is used. An empty parse result yields an empty
                // HashMap, so callers always get a map and never null from this path.
                completion.success(!backupInfoList.isEmpty() ? backupInfoList.get(0) : new HashMap<>());
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * First step of prepareVmInstance; the volume mirror targets are set up only after this
     * succeeds.
     */
    @Override
    public void prepareCdp(String vmUuid, String backupStorageUuid, Completion completion) {
        String url = buildUrl(backupStorageUuid, "/cdp/preparecdp");

        PrepareCdpCmd cmd = new PrepareCdpCmd();
        cmd.vmUuid = vmUuid;
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Returns the CDP tasks the agent reports for the whole backup storage, with no VM filter.
     */
    @Override
    public void listCdpTasks(String backupStorageUuid, ReturnValueCompletion<List<CdpTaskInfo>> completion) {
        String url = buildUrl(backupStorageUuid, "/cdp/listcdp");
        // This command takes no parameters, so an empty string is posted instead of a command
        // object.
        restf.asyncJsonPost(url, "", new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                String errorCode = returnValue.success ? null : returnValue.error;
                List<CdpTaskInfo> infoList = ResponseRspWrapper.parseRsp(CdpTaskInfo.class, returnValue.cookie, errorCode);
                completion.success(infoList);
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Starts the VM's CDP task on the agent with retention settings taken from the stored policy.
     * A missing policy fails the completion before any URL is built or request sent.
     */
    @Override
    public void runCdp(String vmUuid, String policyUuid, String backupStorageUuid, long backupBandwidth, Completion completion) {
        // The policy is looked up by its own uuid, but the error names the VM, because this is
        // what the caller acts on.
        CdpPolicyEO policyEO = dbf.findByUuid(policyUuid, CdpPolicyEO.class);
        if (policyEO == null) {
            completion.fail(operr("can not find the cdp policy for vm[uuid: %s]", vmUuid));
            return;
        }

        RunCdpTaskWithPolicyCmd cmd = new RunCdpTaskWithPolicyCmd();
        cmd.vmUuid = vmUuid;
        // The recovery point interval is passed unconverted, while the four fields below are
        // multiplied from days into seconds.
        cmd.rpInterval = policyEO.getRecoveryPointPerSecond();
        // Days to seconds by 24 * 60 * 60 = 86400; for example, a retention of 7 days is sent as
        // 604800.
        cmd.retentionTime = policyEO.getRetentionTimePerDay() * 24 * 60 * 60;
        cmd.hourlyRetentionTime = policyEO.getDailyRPSinceDay() * 24 * 60 * 60; // by policy
        cmd.dailyRetentionTime = policyEO.getExpireTime() * 24 * 60 * 60; // by policy
        cmd.fullBackupInterval = policyEO.getFullBackupInterval() * 24 * 60 * 60;
        // The external snapshot interval is the only setting read from global config rather than
        // from the policy.
        cmd.externalSnapshotInterval = CdpGlobalConfig.CDP_TASK_EXTERNAL_SNAPSHOT_INTERVAL.value(Integer.class);
        cmd.backupBandwidth = backupBandwidth;

        String url = buildUrl(backupStorageUuid, "/cdp/runcdp");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Stops the VM's CDP task; disableStorageUsageCheck reuses this when storage usage has to stop
     * growing.
     */
    @Override
    public void stopCdp(String vmUuid, String backupStorageUuid, Completion completion) {
        StopCdpCmd cmd = new StopCdpCmd();
        cmd.vmUuid = vmUuid;

        String url = buildUrl(backupStorageUuid, "/cdp/stopcdp");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Fetches storage usage and CDP status for the VM. The CloudBusCallBack overload further down
     * accepts a null status and turns it into null fields.
     */
    @Override
    public void getCdpStatus(String vmUuid, String backupStorageUuid, ReturnValueCompletion<CdpStorageStatus> completion) {
        GetCdpStorageCmd cmd = new GetCdpStorageCmd();
        cmd.vmUuid = vmUuid;

        String url = buildUrl(backupStorageUuid, "/cdp/storageusage");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                CdpStorageStatus result = ResponseRspWrapper.findSingleRsp(CdpStorageStatus.class, returnValue.cookie);
                completion.success(result);
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Groups flat recovery points by volume id. For example, points (vol A, id 1), (vol B, id 1),
     * (vol A, id 2) become A -> [1, 2] and B -> [1]. A null list gives an empty map.
     */
    final Map<String, List<RecoveryPoint>> groupRecoveryData(List<RecoveryPoint> rps) {
        if (rps == null) {
            return Collections.emptyMap();
        }

        return rps.stream().collect(Collectors.groupingBy(RecoveryPoint::getVolId));
    }

    /**
     * Lists only the protected recovery points of the VM, grouped by volume. deleteProtectedRps
     * and the callback overload both build on this.
     */
    @Override
    public void getProtectedRecoveryPoints(String vmUuid, String backupStorageUuid , ReturnValueCompletion<Map<String, List<RecoveryPoint>>> completion) {
        GetRecoveryPointCmd cmd = new GetRecoveryPointCmd();
        cmd.vmUuid = vmUuid;

        String url = buildUrl(backupStorageUuid, "/cdp/queryprotectedrp");
        // The command is serialized to a JSON string first, and this overload also gets a
        // 30-second timeout, like getRecoveryPoints.
        restf.asyncJsonPost(url, JSONObjectUtil.toJsonString(cmd), null, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                List<RecoveryPoint> result = ResponseRspWrapper.findSingleRsp(RecoveryPoint.class, returnValue.cookie);
                // Null and empty results both map to an empty map, so callers never see null here.
                if (result != null && !result.isEmpty()) {
                    completion.success(groupRecoveryData(result));
                } else {
                    completion.success(Collections.emptyMap());
                }
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        }, TimeUnit.SECONDS, 30L);
    }

    /**
     * Lists the VM's recovery points in a time window at the given scale, grouped by volume the
     * same way as the protected list.
     */
    @Override
    public void getRecoveryPoints(String vmUuid, String backupStorageUuid, String startTime, String endTime, String scale, ReturnValueCompletion<Map<String, List<RecoveryPoint>>> completion) {
        GetRecoveryPointCmd cmd = new GetRecoveryPointCmd();
        cmd.vmUuid = vmUuid;
        // Begin time, end time and scale are passed through as strings without any parsing or
        // checks here.
        cmd.beginTime = startTime;
        cmd.endTime = endTime;
        cmd.scale = scale;

        String url = buildUrl(backupStorageUuid, "/cdp/queryrp");
        restf.asyncJsonPost(url, JSONObjectUtil.toJsonString(cmd), null, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                List<RecoveryPoint> result = ResponseRspWrapper.findSingleRsp(RecoveryPoint.class, returnValue.cookie);
                if (result != null && !result.isEmpty()) {
                    completion.success(groupRecoveryData(result));
                } else {
                    completion.success(Collections.emptyMap());
                }
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        }, TimeUnit.SECONDS, 30L);
    }

    /**
     * Fetches details of one recovery point group; the result goes through to the caller as
     * parsed, without a null check.
     */
    @Override
    public void describeRecoveryPoint(String vmUuid, long groupId, String backupStorageUuid, ReturnValueCompletion<RecoveryPointDetails> completion) {
        GetRecoveryPointDetailsCmd cmd = new GetRecoveryPointDetailsCmd();
        cmd.grpId = groupId;
        cmd.vmUuid = vmUuid;

        String url = buildUrl(backupStorageUuid, "/cdp/getrpinfo");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                RecoveryPointDetails result = ResponseRspWrapper.findSingleRsp(RecoveryPointDetails.class, returnValue.cookie);
                completion.success(result);
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Starts a data merge on the whole backup storage. There is no VM uuid; forceMerge is passed
     * through as given.
     */
    @Override
    public void mergeData(String backupStorageUuid, boolean forceMerge, Completion completion) {
        MergeDataOnBackupStorageCmd cmd = new MergeDataOnBackupStorageCmd();
        cmd.forceMerge = forceMerge;

        String url = buildUrl(backupStorageUuid, "/cdp/mergedata");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Marks one recovery point group as protected and attaches the description. Protected groups
     * are the ones getProtectedRecoveryPoints lists and deleteProtectedRps later unprotects.
     */
    @Override
    public void protectRp(String vmUuid, long groupId, String backupStorageUuid, String description, Completion completion) {
        RecoveryPointCmd cmd = new RecoveryPointCmd();
        cmd.vmUuid = vmUuid;
        cmd.grpId = groupId;
        cmd.desc = description;

        String url = buildUrl(backupStorageUuid, "/cdp/protectrp");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Removes the protection from one group; deleteProtectedRps calls this once for each protected
     * group id.
     */
    @Override
    public void unprotectRp(String vmUuid, long groupId, String backupStorageUuid, Completion completion) {
        RecoveryPointCmd cmd = new RecoveryPointCmd();
        cmd.vmUuid = vmUuid;
        cmd.grpId = groupId;

        String url = buildUrl(backupStorageUuid, "/cdp/unprotectrp");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Mounts one recovery point group and returns the mount details. The https flag is passed to
     * the agent, so its choice of protocol for the mount comes from the caller.
     */
    @Override
    public void mountRp(String vmUuid, long groupId, boolean https, String backupStorageUuid, ReturnValueCompletion<MountInfo> completion) {
        RecoveryPointCmd cmd = new RecoveryPointCmd();
        cmd.vmUuid = vmUuid;
        cmd.grpId = groupId;
        cmd.https = https;

        String url = buildUrl(backupStorageUuid, "/cdp/mountrp");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                String errorCode = returnValue.success ? null : returnValue.error;
                // As in exportRp, the error text is passed only when the agent reported failure,
                // and here the storage uuid goes to the parser as well.
                MountInfo mountInfo = ResponseRspWrapper.findSingleRsp(MountInfo.class, returnValue.cookie, backupStorageUuid, errorCode);
                completion.success(mountInfo);
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Reverses mountRp for the same VM and group id.
     */
    @Override
    public void unmountRp(String vmUuid, long groupId, String backupStorageUuid, Completion completion) {
        RecoveryPointCmd cmd = new RecoveryPointCmd();
        cmd.vmUuid = vmUuid;
        cmd.grpId = groupId;

        String url = buildUrl(backupStorageUuid, "/cdp/unmountrp");
        restf.asyncJsonPost(url, cmd, new JsonAsyncRESTCallback<KvmResponseWrapper>(completion) {
            @Override
            public void success(KvmResponseWrapper returnValue) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode err) {
                completion.fail(err);
            }

            @Override
            public Class<KvmResponseWrapper> getReturnClass() {
                return KvmResponseWrapper.class;
            }
        });
    }

    /**
     * Size of the volume as stored in the database. It is sent with each volume in both the add
     * and delete volume commands.
     */
    private long getVolumeSizeByVolumeUuid(String volumeUuid) {
        return Q.New(VolumeVO.class)
                .eq(ResourceVO_.uuid, volumeUuid)
                .select(VolumeAO_.size)
                .findValue();
    }

    /**
     * Data-path address of the storage, used for the exports in exportRevertRp, whereas agent
     * commands go to getCdpServerHostname.
     */
    final String getCdpServerDataHostname(String backupStorageUuid) {
        return getBackupAddress(backupStorageUuid);
    }

    // prefers the address in the backup CIDR, falls back to the management hostname
    public static String getBackupAddress(String bsUuid) {
        // The management hostname is always queried, even when a backup-network address exists and
        // is the one returned.
        String mnAddress = Q.New(ImageStoreBackupStorageVO.class)
                .select(ImageStoreBackupStorageVO_.hostname)
                .eq(ResourceVO_.uuid, bsUuid)
                .findValue();
        String backupAddress = ImageStoreBackupStorage.getNetworkAddress(bsUuid, ImageStoreSystemTags.BACKUP_CIDR, "backupCidr");
        return backupAddress != null ? backupAddress : mnAddress;
    }

    /**
     * Management hostname of the image-store backup storage, or null when there is no matching row
     * or value. buildUrl and deleteCdpData both depend on it.
     */
    final String getCdpServerHostname(String backupStorageUuid) {
        return Q.New(ImageStoreBackupStorageVO.class)
                .eq(ResourceVO_.uuid, backupStorageUuid)
                .select(ImageStoreBackupStorageVO_.hostname)
                .findValue();
    }

    private String buildUrl(String backupStorageUuid, String urlpath) {
        UriComponentsBuilder builder = UriComponentsBuilder.newInstance();
        builder.scheme("http");
        builder.port(CdpBackupStorageGlobalProperty.AGENT_PORT);
        // In unit-test mode no database lookup is made and every request goes to the loopback
        // address.
        if (!CoreGlobalProperty.UNIT_TEST_ON) {
            String host = getCdpServerHostname(backupStorageUuid);
            if (host == null) {
                // This throws from the calling method itself, so the caller's completion is not
                // called and the exception propagates to whoever invoked it.
                throw new OperationFailureException(operr("hostname not found for backup storage[uuid: %s]", backupStorageUuid));
            }
            builder.host(host);
        } else {
            builder.host("127.0.0.1");
        }
        // An empty root path is skipped so the command path stands directly after the port.
        if (!"".equals(ImageStoreBackupStorageGlobalProperty.AGENT_URL_ROOT_PATH)) {
            builder.path(ImageStoreBackupStorageGlobalProperty.AGENT_URL_ROOT_PATH);
        }
        builder.path(urlpath);
        return builder.build().toUriString();
    }

    /**
     * Single point where every reply built in this class is handed to the bus callback.
     */
    private static void reply(CloudBusCallBack callback, MessageReply reply) {
        callback.run(reply);
    }

    /**
     * Adapts a bus callback into a Completion: success sends an empty MessageReply, failure sends
     * one that carries the error. Used by the overloads that have no result to return.
     */
    private static Completion replyOf(CloudBusCallBack callback) {
        return new Completion(callback) {
            @Override
            public void success() {
                reply(callback, new MessageReply());
            }

            @Override
            public void fail(ErrorCode errorCode) {
                MessageReply r = new MessageReply();
                r.setError(errorCode);
                reply(callback, r);
            }
        };
    }

    /**
     * Sets the error on an already typed reply, so the caller still gets the expected reply class
     * on failure.
     */
    private static void replyError(CloudBusCallBack callback, MessageReply reply, ErrorCode errorCode) {
        reply.setError(errorCode);
        reply(callback, reply);
    }

    /**
     * The distinct recovery point group ids, in order.
     */
    private static List<String> groupIdsOf(Map<String, List<RecoveryPoint>> rps) {
        // The ids of all lists are flattened and deduplicated in encounter order. For example, A
        // -> [1, 2] and B -> [1, 3] give "1", "2", "3" when the map iterates A first, because the
        // second 1 is dropped.
        return rps.values().stream().flatMap(List::stream)
                .map(rp -> String.valueOf(rp.getId())).distinct().collect(Collectors.toList());
    }

    /**
     * Unprotects every protected recovery point group of the VM. With force set, a failed listing
     * counts as success and failed unprotects are logged and skipped; without it the first failure
     * fails the whole call.
     */
    @Override
    public void deleteProtectedRps(String vmUuid, String backupStorageUuid, boolean force, Completion completion) {
        getProtectedRecoveryPoints(vmUuid, backupStorageUuid, new ReturnValueCompletion<Map<String, List<RecoveryPoint>>>(completion) {
            @Override
            public void success(Map<String, List<RecoveryPoint>> rps) {
                // Group ids were turned into strings by groupIdsOf, so each one is parsed back to
                // a long for unprotectRp.
                new While<>(groupIdsOf(rps)).each((grpId, comp) -> unprotectRp(vmUuid, Long.parseLong(grpId), backupStorageUuid, new Completion(comp) {
                    @Override
                    public void success() {
                        comp.done();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // When forced, the failure only warns and the loop moves on. Otherwise the
                        // error is recorded and allDone is called, so the done handler receives
                        // it.
                        if (force) {
                            logger.warn(String.format("failed to unprotect rp[groupId:%s] of vm[uuid:%s], continue: %s", grpId, vmUuid, errorCode));
                            comp.done();
                        } else {
                            comp.addError(errorCode);
                            comp.allDone();
                        }
                    }
                })).run(new WhileDoneCompletion(completion) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // No recorded causes means every group was unprotected or skipped. If
                        // there are causes, only the first one is reported.
                        if (errorCodeList.getCauses().isEmpty()) {
                            completion.success();
                        } else {
                            completion.fail(errorCodeList.getCauses().get(0));
                        }
                    }
                });
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // A forced delete treats a failed query as having nothing to unprotect and reports
                // success.
                if (force) {
                    completion.success();
                } else {
                    completion.fail(errorCode);
                }
            }
        });
    }

    /**
     * Exports a recovery point group for reverting and packs the result: the storage's data
     * address, a numeric id per exported volume, and the full export map as JSON.
     */
    @Override
    public void exportRevertRp(String vmUuid, String hostUuid, String groupUuid, long groupId, String backupStorageUuid, ReturnValueCompletion<ExportRpResult> completion) {
        exportRp(vmUuid, groupId, backupStorageUuid, new ReturnValueCompletion<Map<String, CdpBackupInfo>>(completion) {
            @Override
            public void success(Map<String, CdpBackupInfo> exported) {
                ExportRpResult result = new ExportRpResult();
                // The exports are reached on the backup-network address of the storage.
                result.setVtepIp(getCdpServerDataHostname(backupStorageUuid));
                // Ids follow the iteration order of the exported map's keys and start at 0; for
                // example, two exported volumes get ids 0 and 1, and an empty export gives an
                // empty map.
                Map<String, Long> volumeIds = new HashMap<>();
                long i = 0;
                for (String volumeUuid : exported.keySet()) {
                    volumeIds.put(volumeUuid, i++);
                }
                result.setVolumeIds(volumeIds);
                // The whole export map is serialized unchanged, so the per-volume backup info
                // stays available next to the numeric ids.
                result.setFeInfo(JSONObjectUtil.toJsonString(exported));
                completion.success(result);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Bus variant: unexport result arrives as a plain MessageReply, carrying the error on failure.
     */
    @Override
    public void unexportRp(String vmUuid, long groupId, String backupStorageUuid, CloudBusCallBack callback) {
        unexportRp(vmUuid, groupId, backupStorageUuid, replyOf(callback));
    }

    /**
     * Creation is delegated entirely to the flow chain built from the message; this class adds no
     * steps of its own.
     */
    @Override
    public void createVmFromRecoveryPoint(CreateVmFromCdpBackupMsg msg, ReturnValueCompletion<VmInstanceInventory> completion) {
        KvmCdpVmLiveCreateFlowChain.getFlow(msg).run(completion);
    }

    /**
     * Bus variant of mergeData. On success the reply carries the backup storage inventory read
     * after the merge finished.
     */
    @Override
    public void mergeData(String backupStorageUuid, boolean forceMerge, CloudBusCallBack callback) {
        mergeData(backupStorageUuid, forceMerge, new Completion(callback) {
            @Override
            public void success() {
                MergeDataOnBackupStorageReply r = new MergeDataOnBackupStorageReply();
                // The storage row is reloaded after the merge; if it no longer exists the
                // inventory is null rather than failing the reply.
                BackupStorageVO bs = dbf.findByUuid(backupStorageUuid, BackupStorageVO.class);
                r.setBackupStorageInventory(bs == null ? null : BackupStorageInventory.valueOf(bs));
                reply(callback, r);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                replyError(callback, new MergeDataOnBackupStorageReply(), errorCode);
            }
        });
    }

    /**
     * Bus variant of getCdpStatus that copies usage and status into a GetCdpStatusReply.
     */
    @Override
    public void getCdpStatus(String vmUuid, String backupStorageUuid, CloudBusCallBack callback) {
        getCdpStatus(vmUuid, backupStorageUuid, new ReturnValueCompletion<CdpStorageStatus>(callback) {
            @Override
            public void success(CdpStorageStatus status) {
                GetCdpStatusReply r = new GetCdpStatusReply();
                // A null status from the agent gives a reply with both fields null instead of an
                // exception.
                r.setUsed(status == null ? null : status.getStorageUsage());
                r.setStatus(status == null ? null : status.getCdpStatus());
                reply(callback, r);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                replyError(callback, new GetCdpStatusReply(), errorCode);
            }
        });
    }

    /**
     * Over its capacity, the VM's CDP task is stopped on the backup storage, so it stops growing.
     */
    @Override
    public void disableStorageUsageCheck(String vmUuid, String backupStorageUuid, Completion completion) {
        stopCdp(vmUuid, backupStorageUuid, completion);
    }

    /**
     * Prepares the VM for CDP in two ordered steps: prepareCdp on the agent, then the mirror
     * targets for the given volumes. The result is a transfer object holding a single task map.
     */
    @Override
    public void prepareVmInstance(String vmUuid, String backupStorageUuid, String storageType, List<String> volumeUuids, ReturnValueCompletion<CdpTaskTO> completion) {
        prepareCdp(vmUuid, backupStorageUuid, new Completion(completion) {
            @Override
            public void success() {
                prepareVolumesMirrorTarget(volumeUuids, vmUuid, backupStorageUuid, new ReturnValueCompletion<CdpVolumeMap>(completion) {
                    @Override
                    public void success(CdpVolumeMap map) {
                        // The task uuid comes from the VM's task reference row; if there is none,
                        // the map keeps a null task uuid.
                        map.setTaskUuid(Q.New(CdpTaskResourceRefVO.class)
                                .eq(CdpTaskResourceRefVO_.resourceUuid, vmUuid)
                                .select(CdpTaskResourceRefVO_.taskUuid).findValue());
                        CdpTaskTO to = new CdpTaskTO();
                        // Only one map is produced per call, so the task list always has exactly
                        // one element.
                        to.setTasks(Collections.singletonList(map));
                        completion.success(to);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                    }
                });
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Destroys the CDP setup of the VM that the task points at. If either the VM reference or the
     * task's backup storage is missing, there is nothing to address and it succeeds without a
     * request.
     */
    @Override
    public void recycleHostByTask(String taskUuid, Completion completion) {
        String vmUuid = Q.New(CdpTaskResourceRefVO.class).eq(CdpTaskResourceRefVO_.taskUuid, taskUuid)
                .select(CdpTaskResourceRefVO_.resourceUuid).findValue();
        String backupStorageUuid = Q.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, taskUuid)
                .select(CdpTaskVO_.backupStorageUuid).findValue();
        if (vmUuid == null || backupStorageUuid == null) {
            completion.success();
            return;
        }
        destroyCdp(vmUuid, backupStorageUuid, completion);
    }

    /**
     * Enabling a task means running CDP with the given policy and bandwidth; all checks happen in
     * runCdp.
     */
    @Override
    public void enableTaskOnBackupStorage(String vmUuid, String policyUuid, String backupStorageUuid, long backupBandwidth, Completion completion) {
        runCdp(vmUuid, policyUuid, backupStorageUuid, backupBandwidth, completion);
    }

    /**
     * Shared by both recovery point listing overloads: the grouped points are reduced to their
     * distinct group ids for the reply.
     */
    private ReturnValueCompletion<Map<String, List<RecoveryPoint>>> rpsReplyOf(CloudBusCallBack callback) {
        return new ReturnValueCompletion<Map<String, List<RecoveryPoint>>>(callback) {
            @Override
            public void success(Map<String, List<RecoveryPoint>> rps) {
                GetBackupVmRpsReply r = new GetBackupVmRpsReply();
                // The reply field named for rp uuids carries the numeric group ids as strings.
                r.setRpUuids(groupIdsOf(rps));
                reply(callback, r);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                replyError(callback, new GetBackupVmRpsReply(), errorCode);
            }
        };
    }

    /**
     * Bus variant that replies with the distinct group ids of the protected points.
     */
    @Override
    public void getProtectedRecoveryPoints(String vmUuid, String backupStorageUuid, CloudBusCallBack callback) {
        getProtectedRecoveryPoints(vmUuid, backupStorageUuid, rpsReplyOf(callback));
    }

    /**
     * Bus variant that puts the recovery point details, possibly null, into a
     * DescribeVmInstanceRecoveryPointReply.
     */
    @Override
    public void describeRecoveryPoint(String vmUuid, long groupId, String backupStorageUuid, CloudBusCallBack callback) {
        describeRecoveryPoint(vmUuid, groupId, backupStorageUuid, new ReturnValueCompletion<RecoveryPointDetails>(callback) {
            @Override
            public void success(RecoveryPointDetails details) {
                DescribeVmInstanceRecoveryPointReply r = new DescribeVmInstanceRecoveryPointReply();
                r.setRecoveryPoints(details);
                reply(callback, r);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                replyError(callback, new DescribeVmInstanceRecoveryPointReply(), errorCode);
            }
        });
    }

    /**
     * Bus variant that replies with the distinct group ids found in the requested time window.
     */
    @Override
    public void getRecoveryPoints(String vmUuid, String backupStorageUuid, String startTime, String endTime, String scale, CloudBusCallBack callback) {
        getRecoveryPoints(vmUuid, backupStorageUuid, startTime, endTime, scale, rpsReplyOf(callback));
    }

    /**
     * Bus variant of protectRp that replies with a plain MessageReply.
     */
    @Override
    public void protectRp(String vmUuid, long groupId, String backupStorageUuid, String description, CloudBusCallBack callback) {
        protectRp(vmUuid, groupId, backupStorageUuid, description, replyOf(callback));
    }

    /**
     * Bus variant of unprotectRp that replies with a plain MessageReply.
     */
    @Override
    public void unprotectRp(String vmUuid, long groupId, String backupStorageUuid, CloudBusCallBack callback) {
        unprotectRp(vmUuid, groupId, backupStorageUuid, replyOf(callback));
    }
}
