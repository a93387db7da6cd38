/*
 * Backend for an XStor array: each operation posts a JSON command to the array's HTTP API and
 * turns the answer into the caller's value. call builds the URL from metadata, posts through
 * RESTFacade with an XStorCall, and blocks the calling thread until the answer lands in an
 * ArrayAnswer or CALL_TIMEOUT_SECONDS pass. Only then does it call the adapter it was given:
 * AnswerCompletion, DoneCompletion, BitsCompletion or an anonymous DoneCompletion. Many public
 * methods run their body through AsyncSafeAspect's around advice, with the array work in the
 * static _aroundBody methods. The array's host id lives in each host ref's metadata, written by
 * addHost and read by the map calls.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.block.BlockPrimaryStorageDeviceBackend;
import org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO;
import org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO_;
import org.fenlario.storage.primary.block.BlockScsiLunVO;
import org.fenlario.storage.primary.block.LunErrors;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * The XStor storage array behind a block primary storage, reached over the array's HTTP API at the
 * address the storage's metadata names. LUN ids, host ids and map ids are the array's own.
 */
@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class XStorDeviceImpl implements BlockPrimaryStorageDeviceBackend {
    private static final CLogger logger = Utils.getLogger(XStorDeviceImpl.class);
    public static final String VENDOR_NAME = "XStor";
    /**
     * How long call waits for one answer before it fails the caller; with 300 seconds a calling
     * thread can block up to five minutes per call.
     */
    private static final long CALL_TIMEOUT_SECONDS = 300;

    /** The array's address and iSCSI portal, as the storage's metadata gives them. */
    public static class Metadata {
        /**
         * ip and port form the base of every URL that call builds.
         */
        public String ip;
        public int port;
        /**
         * Returned by getIscsiServer for every LUN alike.
         */
        public String iscsiServer;
    }

    /**
     * The array's description of one LUN, copied field for field into a BlockScsiLunVO by toLun.
     * toSnapshotReply reads id, size and usedSize from it when the array reports a snapshot.
     */
    public static class LunInfo {
        public Integer id;
        public String name;
        public Long size;
        public Long usedSize;
        public String wwn;
        public String lunType;
        public String target;
        /**
         * toLun copies this into setLunMapId; the create-lun-map completion then copies it onto
         * the flow's LUN along with target and wwn.
         */
        public Integer lunMapId;
    }

    /**
     * One shape for every answer, and each call reads only its own fields: hostId for /host/add,
     * lun for the LUN and snapshot calls, the two capacities for /pool/capacity, and initiators
     * for /lun/mapped. XStorCall reads success, error and notFound before any caller sees the
     * rest.
     */
    public static class XStorRsp {
        public boolean success;
        public String error;
        /**
         * Read only when success is false. It turns the failure into LUN_CAN_NOT_BE_FOUND, which
         * BitsCompletion and the LUN delete treat as an absent LUN rather than an error.
         */
        public boolean notFound;
        public LunInfo lun;
        public Integer hostId;
        public Long totalCapacity;
        public Long availableCapacity;
        public List<String> initiators;
    }

    /** Hands the array's answer to the caller; an answer that reports a failure fails the call. */
    static class XStorCall extends JsonAsyncRESTCallback<XStorRsp> {
        private final ReturnValueCompletion<XStorRsp> completion;

        /**
         * The completion goes to JsonAsyncRESTCallback as well as into the field. In call it is
         * always the ArrayAnswer that call waits on.
         */
        XStorCall(ReturnValueCompletion<XStorRsp> completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(XStorRsp rsp) {
            if (!rsp.success) {
                // An answer with success false and notFound true fails with code
                // LUN_CAN_NOT_BE_FOUND. With notFound false it fails with an operation error that
                // carries the array's error text.
                completion.fail(rsp.notFound ? Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "%s", rsp.error) : Platform.operr("XStor array error: %s", rsp.error));
                return;
            }
            completion.success(rsp);
        }

        @Override
        public void fail(ErrorCode err) {
            // Transport errors from RESTFacade reach the waiting ArrayAnswer unchanged.
            completion.fail(err);
        }

        @Override
        public Class<XStorRsp> getReturnClass() {
            return XStorRsp.class;
        }
    }

    /** Turns the array's answer into the value one call returns. */
    interface Answer<T> {
        /**
         * Runs on the thread that called call, after the wait; it may read the database, as
         * getLunMappedHosts does.
         */
        T of(XStorRsp rsp);
    }

    /**
     * Adapter from the raw answer to a typed result: success applies answer to the XStorRsp and
     * passes the value on, and fail passes the error through unchanged.
     */
    static class AnswerCompletion<T> extends ReturnValueCompletion<XStorRsp> {
        private final ReturnValueCompletion<T> completion;
        private final Answer<T> answer;

        AnswerCompletion(ReturnValueCompletion<T> completion, Answer<T> answer) {
            super(completion);
            this.completion = completion;
            this.answer = answer;
        }

        @Override
        public void success(XStorRsp rsp) {
            completion.success(answer.of(rsp));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /**
     * For calls whose answer carries nothing the caller needs: success drops the XStorRsp and
     * reports plain success.
     */
    static class DoneCompletion extends ReturnValueCompletion<XStorRsp> {
        private final Completion completion;

        DoneCompletion(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(XStorRsp rsp) {
            completion.success();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** A LUN the array does not have means the bits are not there. */
    static class BitsCompletion extends ReturnValueCompletion<XStorRsp> {
        private final ReturnValueCompletion<Boolean> completion;
        private final Long lunId;

        /**
         * lunId is optional; null means any LUN of the looked-up name counts.
         */
        BitsCompletion(ReturnValueCompletion<Boolean> completion, Long lunId) {
            super(completion);
            this.completion = completion;
            this.lunId = lunId;
        }

        @Override
        public void success(XStorRsp rsp) {
            // With lunId null any LUN of the name gives true; otherwise the ids must match. For
            // example, lunId 7 and array id 7 give true, while array id 9 gives false.
            completion.success(lunId == null || lunId.intValue() == rsp.lun.id);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // The not-found code comes from XStorCall and is answered as false, so a missing LUN
            // is a result, not an error; any other error still fails.
            if (LunErrors.LUN_CAN_NOT_BE_FOUND.toString().equals(errorCode.getCode())) {
                completion.success(false);
                return;
            }
            completion.fail(errorCode);
        }
    }

    /**
     * Turns a mapped or unmapped answer into a plain completion: true succeeds, false fails with
     * an error naming the LUN and the host. lun and hostUuid serve only that message.
     */
    static class SessionCompletion extends ReturnValueCompletion<Boolean> {
        private final Completion completion;
        private final BlockScsiLunVO lun;
        private final String hostUuid;

        SessionCompletion(Completion completion, BlockScsiLunVO lun, String hostUuid) {
            super(completion);
            this.completion = completion;
            this.lun = lun;
            this.hostUuid = hostUuid;
        }

        @Override
        public void success(Boolean mapped) {
            if (mapped) {
                completion.success();
            } else {
                completion.fail(Platform.operr("LUN[name:%s] has no session on host[uuid:%s]", lun.getName(), hostUuid));
            }
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    @Autowired
    private RESTFacade restf;

    /**
     * Sent with /ping and used to limit host ref queries to this storage's refs.
     */
    private final String primaryStorageUuid;
    /**
     * Parsed once in the constructor; no method here writes to it, and every call reads its ip and
     * port.
     */
    private final Metadata metadata;

    /**
     * One StaticPart per wrapped method, set once in the static block; each wrapper passes its own
     * one to Factory.makeJP together with this and its arguments.
     */
    private static final JoinPoint.StaticPart jp$tjp_1;
    private static final JoinPoint.StaticPart jp$tjp_2;
    private static final JoinPoint.StaticPart jp$tjp_3;
    private static final JoinPoint.StaticPart jp$tjp_4;
    private static final JoinPoint.StaticPart jp$tjp_9;
    private static final JoinPoint.StaticPart jp$tjp_10;
    private static final JoinPoint.StaticPart jp$tjp_11;
    private static final JoinPoint.StaticPart jp$tjp_12;
    private static final JoinPoint.StaticPart jp$tjp_13;
    private static final JoinPoint.StaticPart jp$tjp_14;
    private static final JoinPoint.StaticPart jp$tjp_15;
    private static final JoinPoint.StaticPart jp$tjp_16;
    private static final JoinPoint.StaticPart jp$tjp_17;
    private static final JoinPoint.StaticPart jp$tjp_18;
    private static final JoinPoint.StaticPart jp$tjp_19;
    private static final JoinPoint.StaticPart jp$tjp_20;
    private static final JoinPoint.StaticPart jp$tjp_21;
    private static final JoinPoint.StaticPart jp$tjp_22;

    static {
        // Each StaticPart is built from a method-execution signature given as text: modifiers,
        // name, declaring class, parameter types and names, and the void return.
        Factory factory = new Factory("XStorDeviceImpl.java", XStorDeviceImpl.class);
        String c = "org.fenlario.storage.primary.block.vendor.xstor.XStorDeviceImpl";
        jp$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createLunMap", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO:org.fenlario.header.core.ReturnValueCompletion", "lun:hostRef:completion", "", "void"), 1);
        jp$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteLunMap", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO:org.fenlario.header.core.Completion", "lun:hostRef:completion", "", "void"), 1);
        jp$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkLunHasMappedToHost", c, "org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO:org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.header.core.ReturnValueCompletion", "hostRef:lun:completion", "", "void"), 1);
        jp$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteLun", c, "java.lang.Integer:org.fenlario.header.core.Completion", "lunId:completion", "", "void"), 1);
        jp$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createLunFromSnapshot", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:java.lang.String:org.fenlario.header.volume.VolumeProvisioningStrategy:org.fenlario.header.core.ReturnValueCompletion", "snapshotLun:newLunName:strategy:completion", "", "void"), 1);
        jp$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "resizeLun", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:long:org.fenlario.header.core.Completion", "lun:size:completion", "", "void"), 1);
        jp$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateLunName", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:java.lang.String:org.fenlario.header.core.Completion", "lun:newName:completion", "", "void"), 1);
        jp$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPhysicalCapacityUsage", c, "org.fenlario.header.core.ReturnValueCompletion", "completion", "", "void"), 1);
        jp$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLunByName", c, "java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "lunName:completion", "", "void"), 1);
        jp$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "takeSnapshot", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.header.core.ReturnValueCompletion", "lun:completion", "", "void"), 1);
        jp$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteSnapshot", c, "org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg:org.fenlario.header.core.Completion", "msg:completion", "", "void"), 1);
        jp$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "revertSnapshot", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.header.storage.snapshot.VolumeSnapshotInventory:org.fenlario.header.core.ReturnValueCompletion", "lun:snapshot:completion", "", "void"), 1);
        jp$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkBits", c, "java.lang.String:java.lang.Long:org.fenlario.header.core.ReturnValueCompletion", "lunName:lunId:completion", "", "void"), 1);
        jp$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pingHook", c, "org.fenlario.header.core.Completion", "completion", "", "void"), 1);
        jp$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkLunSession", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:java.lang.String:org.fenlario.header.core.Completion", "lun:hostUuid:completion", "", "void"), 1);
        jp$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLunMappedHosts", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.header.core.ReturnValueCompletion", "lun:completion", "", "void"), 1);
        jp$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getImageCacheLun", c, "java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "imageCacheLunName:completion", "", "void"), 1);
        // This signature names lambda$1 with the parameters completion and lunId; deleteLunOnArray
        // is the method that passes it to Factory.makeJP.
        jp$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$1", c, "org.fenlario.header.core.Completion:java.lang.Integer", "completion:lunId", "", "void"), 1);
    }

    /**
     * The metadata JSON text is read into Metadata with JSONObjectUtil; the ip, port and
     * iscsiServer it yields are used by every later call.
     */
    public XStorDeviceImpl(String primaryStorageUuid, String metadata) {
        this.primaryStorageUuid = primaryStorageUuid;
        this.metadata = JSONObjectUtil.toObject(metadata, Metadata.class);
    }

    @Override
    public String getVendorName() {
        return VENDOR_NAME;
    }

    /** Waits for the array's answer, then hands it on in the caller's thread: a call completes before it returns. */
    static class ArrayAnswer extends ReturnValueCompletion<XStorRsp> {
        /**
         * A count of one: whichever of success or fail comes first releases the waiter in call.
         * Later calls only overwrite the fields.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        /**
         * Written on the REST callback's thread and read by call after await returns; countDown
         * comes after the write, so the waiter sees the value.
         */
        private XStorRsp rsp;
        private ErrorCode error;

        /**
         * The caller's completion is passed as the backup to ReturnValueCompletion.
         */
        ArrayAnswer(AsyncBackup backup) {
            super(backup);
        }

        @Override
        public void success(XStorRsp returnValue) {
            rsp = returnValue;
            latch.countDown();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            error = errorCode;
            latch.countDown();
        }
    }

    /**
     * Blocking post. It returns only after the caller's completion has had one call: with the
     * answer, the array's error, a timeout error or an interruption error.
     */
    private void call(String path, Map<String, Object> cmd, ReturnValueCompletion<XStorRsp> completion) {
        String url = String.format("http://%s:%s/xstor/api%s", metadata.ip, metadata.port, path);
        // XStorCall reports into answer, not into the caller; the caller hears only from the lines
        // below, on this thread.
        ArrayAnswer answer = new ArrayAnswer(completion);
        restf.asyncJsonPost(url, cmd, new XStorCall(answer));
        try {
            // On timeout the caller fails here. An answer that comes later only sets answer's
            // fields, because no one is waiting on the latch any more.
            if (!answer.latch.await(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                completion.fail(Platform.operr("XStor array[%s:%s] did not answer %s in %s seconds", metadata.ip, metadata.port, path, CALL_TIMEOUT_SECONDS));
                return;
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so the code above still sees the
            // interruption.
            Thread.currentThread().interrupt();
            completion.fail(Platform.operr("interrupted while calling XStor array[%s:%s] %s", metadata.ip, metadata.port, path));
            return;
        }
        // If an error was stored it wins, even if a response was stored too; otherwise the stored
        // response goes to the caller.
        if (answer.error != null) {
            completion.fail(answer.error);
        } else {
            completion.success(answer.rsp);
        }
    }

    /**
     * Pairs up alternating keys and values: cmd("id", 5, "size", 10L) gives {id=5, size=10}, and
     * cmd() gives an empty map. Keys must be Strings and the count even, or a ClassCastException
     * or ArrayIndexOutOfBoundsException follows. A repeated key keeps its last value, and null
     * values are kept.
     */
    private static Map<String, Object> cmd(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A snapshot of a LUN taken: its install path is the array's snapshot id. */
    private static TakeSnapshotOnHypervisorReply toSnapshotReply(LunInfo info) {
        // For example, a snapshot with array id 31 gets install path "31", which deleteSnapshot
        // and revertSnapshot parse back with Integer.valueOf.
        TakeSnapshotOnHypervisorReply reply = new TakeSnapshotOnHypervisorReply();
        reply.setSnapshotInstallPath(String.valueOf(info.id));
        reply.setSize(info.size);
        // A missing used size counts as an actual size of 0.
        reply.setActualSize(info.usedSize == null ? 0 : info.usedSize);
        return reply;
    }

    /**
     * Copies every LunInfo field into a new BlockScsiLunVO. Fields that LunInfo lacks, such as the
     * primary storage uuid, stay unset on the result.
     */
    private static BlockScsiLunVO toLun(LunInfo info) {
        BlockScsiLunVO vo = new BlockScsiLunVO();
        vo.setId(info.id);
        vo.setName(info.name);
        vo.setSize(info.size);
        vo.setUsedSize(info.usedSize);
        vo.setWwn(info.wwn);
        vo.setLunType(info.lunType);
        vo.setTarget(info.target);
        vo.setLunMapId(info.lunMapId);
        return vo;
    }

    /**
     * A host ref's metadata holds the array's host id as decimal text, written by addHost. "12"
     * gives 12 and null gives null; text that is not a number throws NumberFormatException.
     */
    private static Integer hostIdOf(BlockPrimaryStorageHostRefVO hostRef) {
        return hostRef.getMetadata() == null ? null : Integer.valueOf(hostRef.getMetadata());
    }

    /**
     * Registers the host's initiator name with the array and stores the returned host id in the
     * ref's metadata, so hostId 12 becomes "12". The ref is changed in place and handed back;
     * nothing is saved to the database here.
     */
    @Override
    public void addHost(BlockPrimaryStorageHostRefVO hostRef, ReturnValueCompletion<BlockPrimaryStorageHostRefVO> completion) {
        call("/host/add", cmd("initiatorName", hostRef.getInitiatorName()), new AnswerCompletion<>(completion, rsp -> {
            hostRef.setMetadata(String.valueOf(rsp.hostId));
            return hostRef;
        }));
    }

    @Override
    public void deleteHost(String hostMetadata, Completion completion) {
        // A ref that never got a host id has nothing on the array, so the call is skipped and
        // reported as done.
        if (hostMetadata == null) {
            completion.success();
            return;
        }
        call("/host/delete", cmd("hostId", Integer.valueOf(hostMetadata)), new DoneCompletion(completion));
    }

    /**
     * Creates a LUN of the VO's name and size. Only ThinProvisioning sends thin true; any other
     * strategy, or null, sends false. The caller gets a new VO built by toLun, not the one it
     * passed in.
     */
    @Override
    public void createLun(BlockScsiLunVO lun, VolumeProvisioningStrategy strategy, ReturnValueCompletion<BlockScsiLunVO> completion) {
        call("/lun/create", cmd("name", lun.getName(), "size", lun.getSize(), "thin", strategy == VolumeProvisioningStrategy.ThinProvisioning),
                new AnswerCompletion<>(completion, rsp -> toLun(rsp.lun)));
    }

    /**
     * Clones the template LUN by its array id under the new name, with the same thin rule as
     * createLun.
     */
    @Override
    public void createLunFromTemplate(BlockScsiLunVO template, String newLunName, VolumeProvisioningStrategy strategy, ReturnValueCompletion<BlockScsiLunVO> completion) {
        call("/lun/clone", cmd("sourceId", template.getId(), "name", newLunName, "thin", strategy == VolumeProvisioningStrategy.ThinProvisioning),
                new AnswerCompletion<>(completion, rsp -> toLun(rsp.lun)));
    }

    @Override
    public void createLunMap(BlockScsiLunVO lun, BlockPrimaryStorageHostRefVO hostRef, ReturnValueCompletion<BlockScsiLunVO> completion) {
        // The wrapper builds a JoinPoint for jp$tjp_1 and hands it, with this and the arguments in
        // a closure object, to AsyncSafeAspect's around advice; the wrappers below follow the same
        // pattern.
        JoinPoint jp = Factory.makeJP(jp$tjp_1, this, this, new Object[]{lun, hostRef, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure3(new Object[]{this, lun, hostRef, completion, jp}), jp);
    }

    static final void createLunMap_aroundBody2(XStorDeviceImpl ajc$this, BlockScsiLunVO lun, BlockPrimaryStorageHostRefVO hostRef, ReturnValueCompletion completion, JoinPoint jp) {
        // Maps the LUN's array id to the host id kept in the ref's metadata; a ref without one
        // sends hostId null. The answer's LUN, with target, wwn and lunMapId, comes back through
        // toLun.
        ajc$this.call("/lun/map", cmd("lunId", lun.getId(), "hostId", hostIdOf(hostRef)), new AnswerCompletion<BlockScsiLunVO>(completion, rsp -> toLun(rsp.lun)));
    }

    @Override
    public void deleteLunMap(BlockScsiLunVO lun, BlockPrimaryStorageHostRefVO hostRef, Completion completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_2, this, this, new Object[]{lun, hostRef, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure5(new Object[]{this, lun, hostRef, completion, jp}), jp);
    }

    static final void deleteLunMap_aroundBody4(XStorDeviceImpl ajc$this, BlockScsiLunVO lun, BlockPrimaryStorageHostRefVO hostRef, Completion completion, JoinPoint jp) {
        // Uses the same two ids as createLunMap, so it names the map that call made for this LUN
        // and host.
        ajc$this.call("/lun/unmap", cmd("lunId", lun.getId(), "hostId", hostIdOf(hostRef)), new DoneCompletion(completion));
    }

    @Override
    public void checkLunHasMappedToHost(BlockPrimaryStorageHostRefVO hostRef, BlockScsiLunVO lun, ReturnValueCompletion<Boolean> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_3, this, this, new Object[]{hostRef, lun, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure7(new Object[]{this, hostRef, lun, completion, jp}), jp);
    }

    static final void checkLunHasMappedToHost_aroundBody6(XStorDeviceImpl ajc$this, BlockPrimaryStorageHostRefVO hostRef, BlockScsiLunVO lun, ReturnValueCompletion completion, JoinPoint jp) {
        // True only when the array lists the ref's initiator name among the LUN's initiators; a
        // missing list gives false. MapLunToHostFlow$1 stores this answer in alreadyMapped.
        ajc$this.call("/lun/mapped", cmd("lunId", lun.getId()), new AnswerCompletion<Boolean>(completion,
                rsp -> rsp.initiators != null && rsp.initiators.contains(hostRef.getInitiatorName())));
    }

    @Override
    public void deleteLun(Integer lunId, Completion completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_4, this, this, lunId, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure9(new Object[]{this, lunId, completion, jp}), jp);
    }

    /** A LUN the array no longer has counts as deleted. */
    static final void deleteLun_aroundBody8(XStorDeviceImpl ajc$this, Integer lunId, Completion completion, JoinPoint jp) {
        // A LUN with no array id was never created there, so there is nothing to delete.
        if (lunId == null) {
            completion.success();
            return;
        }
        // The array call runs through deleteLunOnArray, which passes through AsyncSafeAspect a
        // second time.
        ajc$this.deleteLunOnArray(completion, lunId);
    }

    /**
     * The arguments go in the order completion, then lunId, matching the parameter list recorded
     * in jp$tjp_22.
     */
    private void deleteLunOnArray(Completion completion, Integer lunId) {
        JoinPoint jp = Factory.makeJP(jp$tjp_22, this, this, completion, lunId);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure45(new Object[]{this, completion, lunId, jp}), jp);
    }

    static final void lambda$1_aroundBody44(XStorDeviceImpl ajc$this, Completion completion, Integer lunId, JoinPoint jp) {
        // The anonymous DoneCompletion keeps plain success and changes only fail.
        ajc$this.call("/lun/delete", cmd("id", lunId), new DoneCompletion(completion) {
            @Override
            public void fail(ErrorCode errorCode) {
                // The LUN_CAN_NOT_BE_FOUND code from XStorCall means the LUN is already gone, so a
                // repeated delete succeeds; other errors go on through DoneCompletion.fail.
                if (LunErrors.LUN_CAN_NOT_BE_FOUND.toString().equals(errorCode.getCode())) {
                    completion.success();
                    return;
                }
                super.fail(errorCode);
            }
        });
    }

    @Override
    public void createLunFromSnapshot(BlockScsiLunVO snapshotLun, String newLunName, VolumeProvisioningStrategy strategy, ReturnValueCompletion<BlockScsiLunVO> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_9, this, this, new Object[]{snapshotLun, newLunName, strategy, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure19(new Object[]{this, snapshotLun, newLunName, strategy, completion, jp}), jp);
    }

    static final void createLunFromSnapshot_aroundBody18(XStorDeviceImpl ajc$this, BlockScsiLunVO snapshotLun, String newLunName, VolumeProvisioningStrategy strategy, ReturnValueCompletion completion, JoinPoint jp) {
        // A LUN with an initial snapshot id is cloned from that snapshot, otherwise from the LUN
        // itself. For example, lunInitSnapshotID 40 with id 7 clones from 40, and a null snapshot
        // id clones from 7.
        Integer sourceId = snapshotLun.getLunInitSnapshotID() != null ? snapshotLun.getLunInitSnapshotID() : snapshotLun.getId();
        ajc$this.call("/lun/clone", cmd("sourceId", sourceId, "name", newLunName, "thin", strategy == VolumeProvisioningStrategy.ThinProvisioning),
                new AnswerCompletion<BlockScsiLunVO>(completion, rsp -> toLun(rsp.lun)));
    }

    @Override
    public void resizeLun(BlockScsiLunVO lun, long size, Completion completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_10, this, this, new Object[]{lun, size, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure21(new Object[]{this, lun, size, completion, jp}), jp);
    }

    static final void resizeLun_aroundBody20(XStorDeviceImpl ajc$this, BlockScsiLunVO lun, long size, Completion completion, JoinPoint jp) {
        ajc$this.call("/lun/resize", cmd("id", lun.getId(), "size", size), new DoneCompletion(completion));
    }

    @Override
    public void updateLunName(BlockScsiLunVO lun, String newName, Completion completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_11, this, this, new Object[]{lun, newName, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure23(new Object[]{this, lun, newName, completion, jp}), jp);
    }

    static final void updateLunName_aroundBody22(XStorDeviceImpl ajc$this, BlockScsiLunVO lun, String newName, Completion completion, JoinPoint jp) {
        // Renames on the array only; the VO's own name is not changed here, so the caller must
        // keep it in step.
        ajc$this.call("/lun/rename", cmd("id", lun.getId(), "name", newName), new DoneCompletion(completion));
    }

    @Override
    public void getPhysicalCapacityUsage(ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_12, this, this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure25(new Object[]{this, completion, jp}), jp);
    }

    static final void getPhysicalCapacityUsage_aroundBody24(XStorDeviceImpl ajc$this, ReturnValueCompletion completion, JoinPoint jp) {
        // cmd() sends an empty body; the pool's total and available sizes are copied as the array
        // reports them.
        ajc$this.call("/pool/capacity", cmd(), new AnswerCompletion<PrimaryStorageBase.PhysicalCapacityUsage>(completion, rsp -> {
            PrimaryStorageBase.PhysicalCapacityUsage usage = new PrimaryStorageBase.PhysicalCapacityUsage();
            usage.totalPhysicalSize = rsp.totalCapacity;
            usage.availablePhysicalSize = rsp.availableCapacity;
            return usage;
        }));
    }

    @Override
    public void getLunByName(String lunName, ReturnValueCompletion<BlockScsiLunVO> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_13, this, this, lunName, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure27(new Object[]{this, lunName, completion, jp}), jp);
    }

    static final void getLunByName_aroundBody26(XStorDeviceImpl ajc$this, String lunName, ReturnValueCompletion completion, JoinPoint jp) {
        // The array looks the LUN up by name; a missing one fails with LUN_CAN_NOT_BE_FOUND
        // through XStorCall.
        ajc$this.call("/lun/get", cmd("name", lunName), new AnswerCompletion<BlockScsiLunVO>(completion, rsp -> toLun(rsp.lun)));
    }

    @Override
    public void takeSnapshot(BlockScsiLunVO lun, ReturnValueCompletion<TakeSnapshotOnHypervisorReply> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_14, this, this, lun, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure29(new Object[]{this, lun, completion, jp}), jp);
    }

    static final void takeSnapshot_aroundBody28(XStorDeviceImpl ajc$this, BlockScsiLunVO lun, ReturnValueCompletion completion, JoinPoint jp) {
        // The array reports the new snapshot in the lun field, and toSnapshotReply turns its id
        // into the install path.
        ajc$this.call("/snapshot/create", cmd("lunId", lun.getId()), new AnswerCompletion<TakeSnapshotOnHypervisorReply>(completion, rsp -> toSnapshotReply(rsp.lun)));
    }

    @Override
    public void deleteSnapshot(DeleteSnapshotOnPrimaryStorageMsg msg, Completion completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_15, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure31(new Object[]{this, msg, completion, jp}), jp);
    }

    /** A block snapshot's install path is the array's snapshot id. */
    static final void deleteSnapshot_aroundBody30(XStorDeviceImpl ajc$this, DeleteSnapshotOnPrimaryStorageMsg msg, Completion completion, JoinPoint jp) {
        // A path that is not decimal text makes Integer.valueOf throw NumberFormatException before
        // the array is called.
        ajc$this.call("/snapshot/delete", cmd("id", Integer.valueOf(msg.getSnapshot().getPrimaryStorageInstallPath())), new DoneCompletion(completion));
    }

    @Override
    public void revertSnapshot(BlockScsiLunVO lun, VolumeSnapshotInventory snapshot, ReturnValueCompletion<BlockScsiLunVO> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_16, this, this, new Object[]{lun, snapshot, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure33(new Object[]{this, lun, snapshot, completion, jp}), jp);
    }

    static final void revertSnapshot_aroundBody32(XStorDeviceImpl ajc$this, BlockScsiLunVO lun, VolumeSnapshotInventory snapshot, ReturnValueCompletion completion, JoinPoint jp) {
        // The snapshot is named by its install path, parsed back to the array id. The reverted LUN
        // comes back through toLun.
        ajc$this.call("/snapshot/revert", cmd("lunId", lun.getId(), "snapshotId", Integer.valueOf(snapshot.getPrimaryStorageInstallPath())),
                new AnswerCompletion<BlockScsiLunVO>(completion, rsp -> toLun(rsp.lun)));
    }

    @Override
    public void checkBits(String lunName, Long lunId, ReturnValueCompletion<Boolean> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_17, this, this, new Object[]{lunName, lunId, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure35(new Object[]{this, lunName, lunId, completion, jp}), jp);
    }

    /** The bits exist when the array has a LUN of that name, and, when an id is given, that id. */
    static final void checkBits_aroundBody34(XStorDeviceImpl ajc$this, String lunName, Long lunId, ReturnValueCompletion completion, JoinPoint jp) {
        // BitsCompletion turns a not-found answer into false and compares ids when lunId is given.
        ajc$this.call("/lun/get", cmd("name", lunName), new BitsCompletion(completion, lunId));
    }

    @Override
    public void pingHook(Completion completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_18, this, this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure37(new Object[]{this, completion, jp}), jp);
    }

    static final void pingHook_aroundBody36(XStorDeviceImpl ajc$this, Completion completion, JoinPoint jp) {
        // The only call that sends primaryStorageUuid; any answer with success true counts as a
        // live array.
        ajc$this.call("/ping", cmd("primaryStorageUuid", ajc$this.primaryStorageUuid), new DoneCompletion(completion));
    }

    @Override
    public void checkLunSession(BlockScsiLunVO lun, String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_19, this, this, new Object[]{lun, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure39(new Object[]{this, lun, hostUuid, completion, jp}), jp);
    }

    /** The host has a session to the LUN when the LUN is mapped to the host's initiator. */
    static final void checkLunSession_aroundBody38(XStorDeviceImpl ajc$this, BlockScsiLunVO lun, String hostUuid, Completion completion, JoinPoint jp) {
        // Finds this host's ref within this storage; the ref supplies the initiator name that the
        // mapping check compares.
        BlockPrimaryStorageHostRefVO ref = Q.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.hostUuid, hostUuid)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, ajc$this.primaryStorageUuid).find();
        if (ref == null) {
            completion.fail(Platform.operr("host[uuid:%s] is not a host of block primary storage[uuid:%s]", hostUuid, ajc$this.primaryStorageUuid));
            return;
        }
        // Goes through the public checkLunHasMappedToHost, so the check passes through
        // AsyncSafeAspect again; SessionCompletion turns an answer of false into a failure.
        ajc$this.checkLunHasMappedToHost(ref, lun, new SessionCompletion(completion, lun, hostUuid));
    }

    @Override
    public void getLunMappedHosts(BlockScsiLunVO lun, ReturnValueCompletion<List<String>> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_20, this, this, lun, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure41(new Object[]{this, lun, completion, jp}), jp);
    }

    /** Answers the uuids of this storage's hosts whose initiators the LUN is mapped to. */
    static final void getLunMappedHosts_aroundBody40(XStorDeviceImpl ajc$this, BlockScsiLunVO lun, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.call("/lun/mapped", cmd("lunId", lun.getId()), new AnswerCompletion<List<String>>(completion, rsp -> {
            List<String> hostUuids = new ArrayList<>();
            // No initiators means no hosts, and the database is not queried.
            if (rsp.initiators == null || rsp.initiators.isEmpty()) {
                return hostUuids;
            }
            // Initiators that match no host ref of this storage are left out, so the list can be
            // shorter than the array's. The query runs on the thread that called call.
            hostUuids.addAll(Q.New(BlockPrimaryStorageHostRefVO.class).select(PrimaryStorageHostRefVO_.hostUuid)
                    .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, ajc$this.primaryStorageUuid)
                    .in(BlockPrimaryStorageHostRefVO_.initiatorName, rsp.initiators).listValues());
            return hostUuids;
        }));
    }

    @Override
    public void getImageCacheLun(String imageCacheLunName, ReturnValueCompletion<BlockScsiLunVO> completion) {
        JoinPoint jp = Factory.makeJP(jp$tjp_21, this, this, imageCacheLunName, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new XStorDeviceImpl$AjcClosure43(new Object[]{this, imageCacheLunName, completion, jp}), jp);
    }

    static final void getImageCacheLun_aroundBody42(XStorDeviceImpl ajc$this, String imageCacheLunName, ReturnValueCompletion completion, JoinPoint jp) {
        // Image cache LUNs are found by name like any other LUN, through the public getLunByName
        // and so through the aspect a second time.
        ajc$this.getLunByName(imageCacheLunName, completion);
    }

    @Override
    public String getIscsiServer(BlockScsiLunVO lun) {
        // Every LUN shares the one iSCSI server named in the storage's metadata; the lun argument
        // is not read.
        return metadata.iscsiServer;
    }
}
