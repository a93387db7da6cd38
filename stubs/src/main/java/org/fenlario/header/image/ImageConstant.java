/* Stands in for the host server's image constants. */
package org.fenlario.header.image;

public class ImageConstant {
    public static final String QCOW2_FORMAT_STRING = "qcow2";
    public static final String RAW_FORMAT_STRING = "raw";
    public static final String ISO_FORMAT_STRING = "iso";
    public enum ImageMediaType {
    RootVolumeTemplate, ISO, DataVolumeTemplate
    }
}
