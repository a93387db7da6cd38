/*
 * Handles the reply to an AddVolumesToStartNbdServer request and hands a CdpVolumeMap to a
 * ReturnValueCompletion. As in the other callbacks, fail and success run SetThreadContextAspect
 * before-advice, then AsyncBackupAspect around-advice with a closure that reaches the static
 * aroundBody methods. On a successful reply, the port, volume exports and mirror modes are copied
 * into a new CdpVolumeMap. Each export name is then turned into a full nbd URL, using the data
 * hostname looked up for backupStorageUuid.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class CdpBackupStorageImpl$4 extends JsonAsyncRESTCallback<CdpBackupServerCommands.AddVolumesToStartNbdServerRsp> {
    
    final CdpBackupStorageImpl backupStorage;
    private final ReturnValueCompletion completion;
    /**
     * Key passed to getCdpServerDataHostname to find the host that the nbd URLs point at.
     */
    private final String backupStorageUuid;

    CdpBackupStorageImpl$4(CdpBackupStorageImpl toa, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, String backupStorageUuid) {
        super(backup, backups);
        this.backupStorage = toa;
        this.completion = completion;
        this.backupStorageUuid = backupStorageUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        // restore the caller's thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        Object[] args = new Object[]{this, err};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new CdpBackupStorageImpl$4$AjcClosure1(args));
    }

    @Override
    public void success(CdpBackupServerCommands.AddVolumesToStartNbdServerRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        Object[] args = new Object[]{this, ret};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new CdpBackupStorageImpl$4$AjcClosure3(args));
    }

    @Override
    public Class<CdpBackupServerCommands.AddVolumesToStartNbdServerRsp> getReturnClass() {
        return CdpBackupServerCommands.AddVolumesToStartNbdServerRsp.class;
    }

    static final void fail_aroundBody0(CdpBackupStorageImpl$4 callback, ErrorCode err) {
        callback.completion.fail(err);
    }

    static final void success_aroundBody2(CdpBackupStorageImpl$4 callback,
            CdpBackupServerCommands.AddVolumesToStartNbdServerRsp ret) {
        if (ret.isSuccess()) {
            // The hostname is looked up once per reply, before the loop, and shared by every
            // volume's URL.
            String hostname = callback.backupStorage.getCdpServerDataHostname(callback.backupStorageUuid);
            CdpVolumeMap info = new CdpVolumeMap();
            info.setNbdPort(ret.nbdPort);
            info.setNbdVols(ret.nbdVols);
            info.setMirrorModes(ret.mirrorModes);

            Map<String, String> vols = info.getNbdVols();
            for (String volumeUuid : vols.keySet()) {
                String expt = vols.get(volumeUuid);
                // The %d conversion needs nbdPort to be an integer type.
                vols.replace(volumeUuid, String.format("nbd://%s:%d/%s", hostname, ret.nbdPort, expt));
            }

            callback.completion.success(info);
        } else {
            // On this path no CdpVolumeMap is delivered; the completion only gets the error.
            callback.completion.fail(Platform.operr("%s", ret.getError()));
        }
    }
}
