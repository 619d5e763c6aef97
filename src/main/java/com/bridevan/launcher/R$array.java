/*
 * Empty final class that declares no array resource IDs at all.
 */
package com.bridevan.launcher;

public final class R$array {
}
