// Stand-in for Merlin's callback register.
package com.novoda.merlin;

import java.util.ArrayList;
import java.util.List;

public class Register<T> {
    public final List<T> registerables = new ArrayList<>();
}
