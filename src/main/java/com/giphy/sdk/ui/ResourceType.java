package com.giphy.sdk.ui;

/**
 * The resource class a component factory decodes to.
 */
public final class ResourceType {
}
