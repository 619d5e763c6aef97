/*
 * Exposes JsonFields.transform as a Function1 through one shared instance that holds no state of
 * its own.
 */
package app.mapping;

import functions.Function1;

public class ObjectTransformer implements Function1 {
    public static final ObjectTransformer instance = new ObjectTransformer();

    @Override
    public Object invoke(Object value) {
        return JsonFields.transform(value);
    }
}
