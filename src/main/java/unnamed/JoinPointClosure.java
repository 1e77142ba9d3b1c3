package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/** The body of a hand-woven click listener; run(...) calls it with the saved state. */
public abstract class JoinPointClosure extends AroundClosure {

    public JoinPointClosure(Object[] state) {
        super(state);
    }
}
