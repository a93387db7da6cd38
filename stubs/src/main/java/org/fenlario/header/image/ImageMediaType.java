/* Stands in for the host server's ImageMediaType. */
package org.fenlario.header.image;

public enum ImageMediaType {
    RootVolumeTemplate, ISO, DataVolumeTemplate;
}
