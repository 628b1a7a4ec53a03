package lambdas;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Where a coroutine body comes from: c its class, f its file, l its suspension lines, m its method. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SourceInfo {
    String c();

    String f();

    int[] l();

    String m();
}
