// Stand-in for Merlin's connect callback manager: calls each connectable of its register.
package c.d.a;

import java.util.ArrayList;

public class b_2 implements c_2 {
    private final y<?> register;

    public b_2(y<?> register) {
        this.register = register;
    }

    @Override
    public void a() {
        for (Object connectable : new ArrayList<>(register.a)) {
            ((c_2) connectable).a();
        }
    }
}
