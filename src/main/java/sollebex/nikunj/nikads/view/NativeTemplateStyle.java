package sollebex.nikunj.nikads.view;

/**
 * The look of a TemplateView. The app only ever builds the default one, which keeps the look of
 * the template layout.
 */
public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
