// Stand-in for Merlin's exception thrown when a callback is registered without callbacks.
package c.d.a;

public class q extends RuntimeException {

    public q(String message) {
        super(message);
    }
}
