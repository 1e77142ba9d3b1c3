package unnamed;

/** The click gate of the reward widget; the same rule as SingleClickAspect. */
public class ClickAspect extends SingleClickAspect {
    private static final ClickAspect INSTANCE = new ClickAspect();

    public static ClickAspect aspectOf() {
        return INSTANCE;
    }
}
