/*
 * Handles the reply to a volume-export request for one recovery-point group and turns it into a
 * map from volume key to CdpBackupInfo for the caller's ReturnValueCompletion. The public fail and
 * success methods first run the thread-context before-advice, then hand the work to the
 * async-backup around-advice inside a closure object, and that closure calls back into the static
 * *_aroundBody methods that hold the logic. Each body ends in one completion call: fail on a
 * transport error, an unsuccessful reply or an empty volume map, and success with the filled map
 * otherwise.
 */
package org.fenlario.storage.cdp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class CdpBackupStorageImpl$6 extends JsonAsyncRESTCallback<CdpBackupServerCommands.ExportVolumesRsp> {
   private final ReturnValueCompletion completion;
   /**
    * Recovery-point group id, used here only to word the error when the reply holds no volumes.
    */
   private final long groupId;
   /**
    * Chooses which CDP server's data hostname goes into every NBD target URL built in
    * success_aroundBody2.
    */
   private final String backupStorageUuid;
   final CdpBackupStorageImpl outer;

   /**
    * Body of fail, reached through the around-advice closure; it passes the error to the
    * completion unchanged.
    */
   static final void fail_aroundBody0(CdpBackupStorageImpl$6 callback, ErrorCode err) {
      callback.completion.fail(err);
   }

   CdpBackupStorageImpl$6(CdpBackupStorageImpl impl, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, long groupId, String backupStorageUuid) {
      this.outer = impl;
      this.completion = completion;
      this.groupId = groupId;
      this.backupStorageUuid = backupStorageUuid;
      super(backup, backups);
      // Runs once the fields are set, handing this callback to the thread-context aspect's
      // after-advice.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * Class that the JSON callback reads the reply body into.
    */
   public Class<CdpBackupServerCommands.ExportVolumesRsp> getReturnClass() {
      return CdpBackupServerCommands.ExportVolumesRsp.class;
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new CdpBackupStorageImpl$6$AjcClosure1(new Object[]{this, err}));
   }

   static final void success_aroundBody2(CdpBackupStorageImpl$6 callback, CdpBackupServerCommands.ExportVolumesRsp ret) {
      if (!ret.isSuccess()) {
         callback.completion.fail(Platform.operr("%s", new Object[]{ret.getError()}));
      } else {
         // A successful reply with a null or empty volume map still fails the completion, so the
         // caller never receives an empty result map.
         if (ret.nbdVols == null || ret.nbdVols.isEmpty()) {
            callback.completion.fail(Platform.operr("No recovery point found with grpId %d", new Object[]{callback.groupId}));
            return;
         }

         Map<String, CdpBackupInfo> res = new HashMap();
         // Looked up once before the loop; every target built below shares this hostname and
         // ret.nbdPort.
         String hostname = callback.outer.getCdpServerDataHostname(callback.backupStorageUuid);
         Iterator it = ret.nbdVols.entrySet().iterator();

         while(it.hasNext()) {
            Entry volEntry = (Entry)it.next();
            CdpBackupInfo info = new CdpBackupInfo();
            info.setNbdTarget(String.format("nbd://%s:%d/%s", hostname, ret.nbdPort, volEntry.getValue()));
            // The size is looked up in nbdSizes under the same key as the volume entry.
            info.setSize(ret.nbdSizes.get(volEntry.getKey()).longValue());
            // Metadata is optional as a whole and per volume; when either is missing, setMetadata
            // is skipped for this volume.
            if (ret.metadata != null) {
               String meta = (String)ret.metadata.get(volEntry.getKey());
               if (meta != null) {
                  // Metadata arrives as Base64 text and is decoded, then read as UTF-8, before
                  // being attached.
                  info.setMetadata(new String(Base64.getDecoder().decode(meta), StandardCharsets.UTF_8));
               }
            }

            // Result keys are the reply's own volume keys, so callers can match each info to the
            // volume it describes.
            res.put((String)volEntry.getKey(), info);
         }

         callback.completion.success(res);
      }
   }

   @Override
   public void success(CdpBackupServerCommands.ExportVolumesRsp ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new CdpBackupStorageImpl$6$AjcClosure3(new Object[]{this, ret}));
   }
}
