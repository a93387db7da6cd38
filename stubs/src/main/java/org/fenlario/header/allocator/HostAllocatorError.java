/* Stands in for the host server's HostAllocatorError. */
package org.fenlario.header.allocator;

public enum HostAllocatorError {
    NO_AVAILABLE_HOST;
}
