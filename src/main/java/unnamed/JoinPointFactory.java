package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/** Builds the join points of the hand-woven click listeners through aspectjrt's (final) Factory. */
public class JoinPointFactory {
    private final Factory factory;

    public JoinPointFactory(String fileName, Class<?> type) {
        factory = new Factory(fileName, type);
    }

    public MethodSignature makeMethodSig(String modifiers, String name, String declaringType, String paramTypes,
                                         String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public JoinPoint.StaticPart makeSJP(String kind, Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    public static JoinPoint makeJP(JoinPoint.StaticPart staticPart, Object self, Object target, Object arg) {
        return Factory.makeJP(staticPart, self, target, arg);
    }
}
