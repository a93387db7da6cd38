/* Stands in for the host server's VM constants. */
package org.fenlario.header.vm;

public class VmInstanceConstant {
    public static final String SERVICE_ID = "vmInstance";
    public enum VmOperation {
    NewCreate, Start, Stop, Reboot, Destroy, Migrate, AttachVolume, DetachVolume, ChangeImage, Reimage
    }
}
