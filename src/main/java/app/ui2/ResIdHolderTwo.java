/*
 * Exposes one fixed integer literal through a public static field that code can reassign.
 */
package app.ui2;

/**
 * 资源ID
 */
public abstract class ResIdHolderTwo {
    public static int id = 2131558768;
}
