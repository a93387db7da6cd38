/*
 * State shared by the create, upload and delete flows; temporaryInstallPath stays null until the
 * create flow's reply succeeds.
 */
package org.fenlario.storage.primary.sharedblock;

class SharedBlockGroupPrimaryStorageFactory$1Context {
   String temporaryInstallPath;
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory factory;

   SharedBlockGroupPrimaryStorageFactory$1Context(SharedBlockGroupPrimaryStorageFactory factory) {
      this.factory = factory;
   }
}
