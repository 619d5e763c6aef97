/*
 * Empty final class that declares no interpolator resource IDs at all.
 */
package com.bridevan.launcher;

public final class R$interpolator {
}
