package unnamed;

/** JoinPointClosure under the name the red-envelope rain's closures use: their proceed is its run. */
public abstract class ClosureBase extends JoinPointClosure {

    public ClosureBase(Object[] state) {
        super(state);
    }

    public abstract Object proceed(Object[] args);

    @Override
    public Object run(Object[] args) {
        return proceed(args);
    }
}
