/*
 * Empty final class with no members.
 */
package com.giphy.sdk.ui;

public final class Defaults {
}
