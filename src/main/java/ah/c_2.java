/*
 * Single-method callback that receives an integer result together with a message string.
 */
package ah;

public interface c_2 {
    void a(int result, String msg);
}
