/*
 * aspectOf hands out one shared instance. aroundClick keys ClickThrottle on this class's name plus
 * the join point's source location, with interval 500, and returns null without running a refused
 * click.
 */
package unnamed;

import com.garrilix.common.utils.ClickThrottle;

import org.aspectj.lang.ProceedingJoinPoint;

/** Runs a click only when the same listener took no click within ClickThrottle's interval. */
public class SingleClickAspect {
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundClick(ProceedingJoinPoint joinPoint) {
        if (!ClickThrottle.canClick(getClass().getSimpleName() + joinPoint.getSourceLocation(), 500)) return null;
        // Checked exceptions from proceed are wrapped in RuntimeException, since aroundClick
        // declares none.
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
