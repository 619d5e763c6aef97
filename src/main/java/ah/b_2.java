/*
 * Callback pair: a takes no arguments, and b receives a drag action code with x and y deltas.
 */
package ah;

public interface b_2 {
    void a();

    void b(int dragAction, float dx, float dy);
}
