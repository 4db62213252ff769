/*
 * Implements zas and declares no members of its own.
 */
package gms.client;

public final class NoOpConnectionCallbacks implements com.google.android.gms.common.internal.zas {
}
